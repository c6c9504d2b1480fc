/*
 * Holds one int, value_, as field number 1 of a message type. A single default instance is built
 * and registered in the static block, and newBuilder and the Builder constructor both start from
 * it. dynamicMethod answers by ordinal with a new instance, a new Builder, that default instance,
 * or a parser made on first request.
 */
package com.google.protobuf;

public final class IntValue extends GeneratedMessageBase<IntValue, IntValue.Builder> implements SyncScreenState {

    private static final IntValue DEFAULT_INSTANCE;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static volatile Parser<IntValue> PARSER;
    private int value_;

    public static IntValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setValue(IntValue intValue, int value) {
        intValue.value_ = value;
    }

    public static IntValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public final int getValue() {
        return this.value_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageBase.MethodToInvoke methodToInvoke) {
        // Cases follow the declaration order of MethodToInvoke's constants.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"value_"});
            case 3:
                return new IntValue();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, and it is read again inside the lock
                // so that two threads racing past the first null check still create and publish
                // only one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IntValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageBase.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageBase.GeneratedBuilderBase<IntValue, Builder> {
        public Builder() {
            super(IntValue.getDefaultInstance());
        }
    }

    static {
        // Runs when the class is initialized, before any static method, so getDefaultInstance,
        // newBuilder and the parser never see a null DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new IntValue();
        GeneratedMessageBase.registerDefaultInstance(IntValue.class, DEFAULT_INSTANCE);
    }
}

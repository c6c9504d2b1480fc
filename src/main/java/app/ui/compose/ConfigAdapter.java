/*
 * A multi-role adapter: its int type decides whether the click callback registers a rollouts
 * subscriber, and it also serializes ConfigFeatures to UTF-8 JSON bytes and reports an app's
 * minSdkVersion as text. Using it as a value supplier always throws. Static helpers fold hashes
 * and build strings.
 */
package app.ui.compose;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.nio.charset.Charset;

import core.Config;
import core.Logger;
import elements.Element;
import encoding.FeaturesEncoder;
import events.ClickEvent;
import events.ClickEvents;
import features.ConfigFeatures;
import format.Values;
import rollouts.RolloutsRegistrar;
import serializer.FeaturesSerializer;
import suppliers.ValueSupplier;
import transform.Transforms;
import versions.VersionSource;

public final class ConfigAdapter implements Transforms.Transformer, ClickEvents.ClickListener, VersionSource, ValueSupplier {
    public final int type;

    /**
     * For example, hash 2, element hash 5 and multiplier 31 give (5 + 2) * 31 = 217; int overflow
     * wraps silently.
     */
    public static int combineHashWithElement(int hash, int multiplier, Element element) {
        return (element.hashCode() + hash) * multiplier;
    }

    /**
     * For example, (7, "[", "]") yields a builder holding "[7]".
     */
    public static StringBuilder startBuilder(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void appendFormatted(long value, String suffix, StringBuilder builder) {
        builder.append((Object) Values.format(value));
        builder.append(suffix);
    }

    @Override // events.ClickEvents.ClickListener
    public void registerRolloutsSubscriber(ClickEvent clickEvent) {
        // Type 3 does nothing. Every other type, including 4 set by the Config constructor, takes
        // a RolloutsRegistrar from the event and registers it before logging.
        switch (this.type) {
            case 3:
                break;
            default:
                ((RolloutsRegistrar) clickEvent.get()).register();
                Logger.instance.debug("Registering RemoteConfig Rollouts subscriber", null);
                break;
        }
    }

    @Override // transform.Transforms.Transformer
    public Object apply(Object obj) {
        ConfigFeatures configFeatures = (ConfigFeatures) obj;
        FeaturesSerializer.instance.getClass();
        String combinedSettings = FeaturesEncoder.json.encode(configFeatures);
        Charset charset = Charset.forName("UTF-8");
        byte[] bytes = combinedSettings.getBytes(charset);
        return bytes;
    }

    @Override // suppliers.ValueSupplier
    public Object get() {
        // Any call throws IllegalStateException with no message.
        throw new IllegalStateException();
    }

    @Override // versions.VersionSource
    public String getMinSdkVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A null ApplicationInfo yields an empty string instead of a number.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    public ConfigAdapter(Config config) {
        // The Config argument is not stored and only fixes type at 4.
        this.type = 4;
    }

    public ConfigAdapter(int i) {
        this.type = i;
    }

    private final void onResult(ClickEvent event) {
    }
}

/*
 * Turns one positional array into a SyncDataEntity through map, and the companion exposes one
 * shared instance as ROW_FACTORY. The class holds no fields, so that one instance can serve every
 * call.
 */
package app.sync

import mapping.ArrayMapper

/**
 * Creates SyncDataEntity by position from exactly 29 values, casting each slot to the field's type.
 */
class AltRecordFactory() : ArrayMapper<SyncDataEntity> {
  public override fun map(values: Array<Any?>): SyncDataEntity {
      // A wrong length, such as a 28-value array, fails here with IllegalArgumentException before
      // any slot is read.
      require(values.size == 29) { "Expected 29 arguments" }
      // Slots 8, 11, 12 and 13 accept any Number through toLong, but slot 24 narrows with toInt,
      // so a Long of 4294967297 becomes 1. Slots 14, 19, 20, 27 and 28 need real Boolean objects.
      return SyncDataEntity(values[0 + 0] as kotlin.String, values[1 + 0] as kotlin.String, values[2 + 0] as kotlin.String, values[3 + 0] as kotlin.String, values[4 + 0] as kotlin.String,
          values[5 + 0] as kotlin.String, values[6 + 0] as kotlin.String, values[7 + 0] as kotlin.String, (values[8 + 0] as kotlin.Number).toLong(), values[9 + 0] as kotlin.String,
          values[10 + 0] as kotlin.String, (values[11 + 0] as kotlin.Number).toLong(), (values[12 + 0] as kotlin.Number).toLong(), (values[13 + 0] as kotlin.Number).toLong(), values[14 + 0] as kotlin.Boolean,
          values[15 + 0] as kotlin.String, values[16 + 0] as kotlin.String, values[17 + 0] as kotlin.String, values[18 + 0] as kotlin.String, values[19 + 0] as kotlin.Boolean,
          values[20 + 0] as kotlin.Boolean, values[21 + 0] as kotlin.String, values[22 + 0] as kotlin.String, values[23 + 0] as kotlin.String, (values[24 + 0] as kotlin.Number).toInt(),
          values[25 + 0] as kotlin.String, values[26 + 0] as kotlin.String, values[27 + 0] as kotlin.Boolean, values[28 + 0] as kotlin.Boolean)
  }

  public companion object {
    public val ROW_FACTORY: AltRecordFactory = AltRecordFactory()
  }
}

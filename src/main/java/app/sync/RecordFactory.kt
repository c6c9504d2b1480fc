/*
 * Maps a positional value array onto a SyncDataEntity and offers one shared instance, ROW_FACTORY,
 * through the companion object. The class has no fields, so that instance carries no state between
 * calls.
 */
package app.sync

import mapping.ArrayMapper

/**
 * Builds SyncDataEntity from a 29-element array by position, casting each slot to its field type.
 */
class RecordFactory() : ArrayMapper<SyncDataEntity> {
  public override fun map(values: Array<Any?>): SyncDataEntity {
      // Any other length, even 30, throws IllegalArgumentException with the message below before
      // any cast runs.
      require(values.size == 29) { "Expected 29 arguments" }
      // A null or wrongly typed slot makes its cast throw. Number slots are converted, so an Int 5
      // in slot 8 becomes 5L, and slot 24 is narrowed with toInt.
      return SyncDataEntity(values[0 + 0] as kotlin.String, values[1 + 0] as kotlin.String, values[2 + 0] as kotlin.String, values[3 + 0] as kotlin.String, values[4 + 0] as kotlin.String,
          values[5 + 0] as kotlin.String, values[6 + 0] as kotlin.String, values[7 + 0] as kotlin.String, (values[8 + 0] as kotlin.Number).toLong(), values[9 + 0] as kotlin.String,
          values[10 + 0] as kotlin.String, (values[11 + 0] as kotlin.Number).toLong(), (values[12 + 0] as kotlin.Number).toLong(), (values[13 + 0] as kotlin.Number).toLong(), values[14 + 0] as kotlin.Boolean,
          values[15 + 0] as kotlin.String, values[16 + 0] as kotlin.String, values[17 + 0] as kotlin.String, values[18 + 0] as kotlin.String, values[19 + 0] as kotlin.Boolean,
          values[20 + 0] as kotlin.Boolean, values[21 + 0] as kotlin.String, values[22 + 0] as kotlin.String, values[23 + 0] as kotlin.String, (values[24 + 0] as kotlin.Number).toInt(),
          values[25 + 0] as kotlin.String, values[26 + 0] as kotlin.String, values[27 + 0] as kotlin.Boolean, values[28 + 0] as kotlin.Boolean)
  }

  public companion object {
    public val ROW_FACTORY: RecordFactory = RecordFactory()
  }
}

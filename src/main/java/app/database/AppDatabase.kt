/*
 * Defines the database object behind the app.sync query classes: one SqlDriver is handed to every
 * query class, so they all run against the same driver and the transactions started through
 * TransacterImpl. Column adapters passed to the constructor are forwarded to the query classes
 * whose tables need type conversion, and the organization adapter is reused by three of them. The
 * nested Schema builds a fresh database directly at version 13 in create. For an older file,
 * migrate moves it forward one version at a time and runs caller callbacks between steps. Any
 * table change therefore has to be made in create and also as a new step in applyMigration, with
 * version raised to match.
 */
package app.database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.sheet.SheetActions
import app.sync.CacheQueries
import app.sync.CurrentUserEntity
import app.sync.CurrentUserQueries
import app.sync.SyncDataEntity as FileRecord
import app.sync.FolderQueries
import app.sync.IconPreviewQueries
import app.sync.IdentityKeyQueries
import app.sync.IdentityQueries
import app.sync.ItemQueries
import app.sync.MetadataInfoQueries
import app.sync.NotificationQueries
import app.sync.OrganizationEntity
import app.sync.OrganizationInviteEntity
import app.sync.AppDatabase as OrganizationInviteQueries
import app.sync.OrganizationKeyItemQueries
import app.sync.OrganizationKeyQueries
import app.sync.OrganizationQueries
import app.sync.OrganizationUserEntity
import app.sync.OrganizationUserQueries
import app.sync.RootQueries
import app.sync.SyncDataQueries2 as SyncDataQueries
import app.sync.ThumbnailUploadDataQueries

/**
 * Every query property is built once, eagerly, from the constructor's driver and never reassigned,
 * so each caller going through SheetActions gets the same query instances backed by the same
 * driver.
 */
internal class AppDatabase(
  driver: SqlDriver,
  currentUserEntityAdapter: CurrentUserEntity.Adapter,
  organizationEntityAdapter: OrganizationEntity.OrganizationColumnAdapters,
  organizationInviteEntityAdapter: OrganizationInviteEntity.OrganizationInviteEntityAdapter,
  organizationUserEntityAdapter: OrganizationUserEntity.Adapter,
  syncDataEntityAdapter: FileRecord.SyncDataEntityAdapter,
) : TransacterImpl(driver), SheetActions {
  override val cacheQueries: CacheQueries = CacheQueries(driver)

  /**
   * Only query classes whose tables hold converted column types receive an adapter; this one takes
   * currentUserEntityAdapter, while classes such as CacheQueries take the driver alone.
   */
  override val currentUserQueries: CurrentUserQueries = CurrentUserQueries(driver, currentUserEntityAdapter)

  override val folderQueries: FolderQueries = FolderQueries(driver)

  override val iconPreviewQueries: IconPreviewQueries = IconPreviewQueries(driver)

  override val identityQueries: IdentityQueries = IdentityQueries(driver)

  override val identityKeyQueries: IdentityKeyQueries = IdentityKeyQueries(driver)

  override val itemQueries: ItemQueries = ItemQueries(driver)

  override val metadataInfoQueries: MetadataInfoQueries = MetadataInfoQueries(driver)

  override val notificationQueries: NotificationQueries = NotificationQueries(driver)

  override val organizationQueries: OrganizationQueries = OrganizationQueries(driver, organizationEntityAdapter)

  /**
   * Takes the invite adapter plus the shared organizationEntityAdapter; that same instance also
   * goes to organizationQueries and organizationUserQueries, so changing it affects all three.
   */
  override val organizationInviteQueries: OrganizationInviteQueries =
      OrganizationInviteQueries(driver, organizationInviteEntityAdapter, organizationEntityAdapter)

  override val organizationKeyQueries: OrganizationKeyQueries = OrganizationKeyQueries(driver)

  override val organizationKeyItemQueries: OrganizationKeyItemQueries = OrganizationKeyItemQueries(driver)

  override val organizationUserQueries: OrganizationUserQueries =
      OrganizationUserQueries(driver, organizationUserEntityAdapter, organizationEntityAdapter)

  override val rootQueries: RootQueries = RootQueries(driver)

  override val syncDataQueries: SyncDataQueries = SyncDataQueries(driver, syncDataEntityAdapter)

  override val thumbnailUploadDataQueries: ThumbnailUploadDataQueries = ThumbnailUploadDataQueries(driver)

  /**
   * Both create and migrate return QueryResult.Unit synchronously, matching the QueryResult.Value
   * type parameter. Nothing here opens a transaction, so each execute takes effect on its own
   * unless the caller wraps the call in one.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Must equal one past the highest step in applyMigration. The last block moves 12 to 13, so a
    // new step for 13 needs this raised to 14, or databases already at 13 never receive it.
    override val version: Long
      get() = 13

    // Runs only for an empty database and writes every table in its version 13 shape, so no
    // migration step follows it. A column added in applyMigration but not here would be missing on
    // fresh installs.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // A null identifier asks the driver for a fresh, uncached statement for this one-off DDL,
      // and 0 is the number of bound parameters. trimMargin strips each line up to and including
      // its leading pipe.
      driver.execute(null, """
          |CREATE TABLE CacheEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    value BLOB NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE CurrentUserEntity (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    createdAt TEXT NOT NULL,
          |    cloudUri TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    email TEXT NOT NULL,
          |    salt BLOB NOT NULL,
          |    uuid TEXT NOT NULL,
          |    verified INTEGER NOT NULL,
          |    testGroup INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // rootId is nullable because step 12 adds it with no default, which leaves older rows NULL;
      // the fresh table mirrors that shape.
      driver.execute(null, """
          |CREATE TABLE FolderEntity(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    parentId TEXT,
          |    value TEXT NOT NULL,
          |    rootId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IconPreviewEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    icon BLOB NOT NULL,
          |    checksum TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IdentityEntity (
          |    identityId TEXT NOT NULL PRIMARY KEY,
          |    masterKey BLOB
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IdentityKeyEntity (
          |    identityKeyId TEXT NOT NULL PRIMARY KEY,
          |    identityId TEXT NOT NULL,
          |    publicKey BLOB NOT NULL,
          |    encryptedPrivateKey BLOB NOT NULL,
          |    encryptedRecoveryKey BLOB NOT NULL,
          |    privateSignature BLOB NOT NULL,
          |    recoverySignature BLOB NOT NULL,
          |    salt BLOB NOT NULL,
          |    dekInfo TEXT NOT NULL,
          |    version TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // parentId is NOT NULL here, unlike FolderEntity, and rootId is nullable for the same reason
      // given for FolderEntity.
      driver.execute(null, """
          |CREATE TABLE ItemEntity(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    value TEXT NOT NULL,
          |    parentId TEXT NOT NULL,
          |    rootId TEXT
          |)
          """.trimMargin(), 0)
      // The four thumb columns are nullable because step 6 appends them to rows that already
      // existed without them.
      driver.execute(null, """
          |CREATE TABLE MetadataInfoEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    checksum TEXT NOT NULL,
          |    modtime INTEGER NOT NULL,
          |    path TEXT NOT NULL,
          |    size INTEGER NOT NULL,
          |    type TEXT NOT NULL,
          |    isDeleted INTEGER NOT NULL,
          |    iv TEXT NOT NULL,
          |    key TEXT NOT NULL,
          |    tag TEXT NOT NULL,
          |    url TEXT NOT NULL,
          |    lockerId TEXT NOT NULL,
          |    uploadId TEXT NOT NULL,
          |    thumbKey TEXT,
          |    thumbIv TEXT,
          |    thumbTag TEXT,
          |    thumbUrl TEXT
          |)
          """.trimMargin(), 0)
      // fromGroup, targetGroup and targetId carry no defaults here, while step 3 gives them 0 and
      // '' for existing rows. Inserts into a freshly created table must supply all three.
      driver.execute(null, """
          |CREATE TABLE NotificationEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    target TEXT NOT NULL,
          |    source TEXT NOT NULL,
          |    date INTEGER NOT NULL,
          |    type TEXT NOT NULL,
          |    read INTEGER NOT NULL,
          |    identityKeyId TEXT NOT NULL,
          |    fromGroup INTEGER NOT NULL,
          |    targetGroup TEXT NOT NULL,
          |    targetId TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // No migration step creates this table, so an upgraded database has it only if it was
      // already present at version 1; the same holds for the other tables without a step.
      driver.execute(null, """
          |CREATE TABLE OrganizationEntity (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    createdAt TEXT NOT NULL,
          |    expirationDate TEXT,
          |    free INTEGER NOT NULL,
          |    purchasedSeats INTEGER NOT NULL,
          |    title TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    uuid TEXT NOT NULL,
          |    quotaId INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE OrganizationInviteEntity (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    status TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    creatorId INTEGER NOT NULL,
          |    email TEXT NOT NULL,
          |    organizationId INTEGER NOT NULL,
          |    updatedAt TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE OrganizationKeyEntity (
          |    encryptedItemPrivateKey BLOB NOT NULL,
          |    encryptedSecretPrivateKey BLOB NOT NULL,
          |    itemPublicKey BLOB NOT NULL,
          |    itemSecretSignature BLOB NOT NULL,
          |    itemSignature BLOB NOT NULL,
          |    organizationUuid TEXT NOT NULL,
          |    secretPublicKey BLOB NOT NULL,
          |    secretSignature BLOB NOT NULL,
          |    uuid TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE OrganizationKeyItemEntity (
          |    itemId TEXT NOT NULL PRIMARY KEY,
          |    itemType TEXT NOT NULL,
          |    publicKey BLOB NOT NULL,
          |    secretPublicKey BLOB NOT NULL,
          |    type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE OrganizationUserEntity (
          |    createdAt TEXT NOT NULL,
          |    email TEXT NOT NULL,
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    lastActivityAt TEXT,
          |    organizationId INTEGER NOT NULL,
          |    role TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    statusChangedAt TEXT,
          |    updatedAt TEXT NOT NULL,
          |    userId INTEGER NOT NULL,
          |    userUuid TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE RootEntity(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // statusCode is the only column in this definition with a default. The other columns added
      // during migration, such as temporaryUpload, tag and isLockerOwner, have defaults only on
      // upgraded databases, so inserts must set them all.
      driver.execute(null, """
          |CREATE TABLE SyncDataEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    treeId TEXT NOT NULL,
          |    lockerId TEXT NOT NULL,
          |    shardUrl TEXT NOT NULL,
          |    lockerVersion TEXT NOT NULL,
          |    rootFolderId TEXT NOT NULL,
          |    parent TEXT NOT NULL,
          |    fileId TEXT NOT NULL,
          |    fileSize INTEGER NOT NULL,
          |    filePath TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    status INTEGER NOT NULL,
          |    type INTEGER NOT NULL,
          |    startTime INTEGER NOT NULL,
          |    temporaryUpload INTEGER NOT NULL,
          |    tag TEXT NOT NULL,
          |    iv TEXT NOT NULL,
          |    key TEXT NOT NULL,
          |    checksum TEXT NOT NULL,
          |    isShared INTEGER NOT NULL,
          |    isOwned INTEGER NOT NULL,
          |    folderId TEXT NOT NULL,
          |    folderName TEXT NOT NULL,
          |    groupId TEXT NOT NULL,
          |    statusCode INTEGER NOT NULL DEFAULT 0,
          |    statusMessage TEXT NOT NULL,
          |    notificationId TEXT NOT NULL,
          |    isLockerOwner INTEGER NOT NULL,
          |    alreadyNotified INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Matches the step 5 definition exactly, since no later step alters this table.
      driver.execute(null, """
          |CREATE TABLE ThumbnailUploadDataEntity (
          |    uniqueId TEXT NOT NULL PRIMARY KEY,
          |    path TEXT NOT NULL,
          |    fileId TEXT NOT NULL,
          |    fileChecksum TEXT NOT NULL,
          |    lockerId TEXT NOT NULL,
          |    lockerVersion TEXT NOT NULL,
          |    treeId TEXT NOT NULL,
          |    rootFolderId TEXT,
          |    retry INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Migrates step by step, running each callback right after the version it belongs to.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Tracks the version the database has reached so far; each applyMigration call starts from
      // it.
      var lastVersion = oldVersion
      // Keeps callbacks with oldVersion <= afterVersion < newVersion. For example, with old 9, new
      // 13 and callbacks at 8, 10 and 13, only the one at 10 survives. Sorting runs them in
      // ascending order, whatever order they were passed in.
      callbacks.filter { callback -> oldVersion <= callback.afterVersion && callback.afterVersion < newVersion }.sortedBy { callback -> callback.afterVersion }.forEach { callback ->
        applyMigration(driver, lastVersion, callback.afterVersion + 1)
        callback.block(driver)
        // If two callbacks share an afterVersion, the second one's applyMigration gets equal
        // bounds and runs no step, so the schema is not altered twice while both callbacks still
        // run.
        lastVersion = callback.afterVersion + 1
      }
      // Runs whatever steps remain after the last callback; continuing the example,
      // applyMigration(11, 13) runs steps 11 and 12. With no callbacks, this single call covers
      // the whole range.
      if (lastVersion < newVersion) applyMigration(driver, lastVersion, newVersion)
      return QueryResult.Unit
    }

    // Each block guards step N with oldVersion <= N && newVersion > N, so one call runs exactly
    // the steps with oldVersion <= N < newVersion, in file order; equal bounds run nothing. The
    // blocks must stay ascending, because later steps alter tables that earlier ones create.
    private fun applyMigration(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ) {
      // Step 1 creates NotificationEntity with seven columns; step 3 appends the remaining three.
      if (oldVersion <= 1 && newVersion > 1) driver.execute(null, """
          |CREATE TABLE NotificationEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    target TEXT NOT NULL,
          |    source TEXT NOT NULL,
          |    date INTEGER NOT NULL,
          |    type TEXT NOT NULL,
          |    read INTEGER NOT NULL,
          |    identityKeyId TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Adding a NOT NULL column to a table that may already hold rows needs a default, so
      // existing sync rows get 0 here.
      if (oldVersion <= 2 && newVersion > 2) driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN temporaryUpload INTEGER NOT NULL DEFAULT 0", 0)
      if (oldVersion <= 3 && newVersion > 3) {
        // All three columns get defaults for existing notifications: 0 for fromGroup and empty
        // strings for the two text columns.
        driver.execute(null, "ALTER TABLE NotificationEntity ADD COLUMN fromGroup INTEGER NOT NULL DEFAULT 0", 0)
        driver.execute(null, "ALTER TABLE NotificationEntity ADD COLUMN targetGroup TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, "ALTER TABLE NotificationEntity ADD COLUMN targetId TEXT NOT NULL DEFAULT ''", 0)
      }
      // Creates MetadataInfoEntity without the thumb columns, which step 6 adds later as nullable
      // columns.
      if (oldVersion <= 4 && newVersion > 4) driver.execute(null, """
          |CREATE TABLE MetadataInfoEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    checksum TEXT NOT NULL,
          |    modtime INTEGER NOT NULL,
          |    path TEXT NOT NULL,
          |    size INTEGER NOT NULL,
          |    type TEXT NOT NULL,
          |    isDeleted INTEGER NOT NULL,
          |    iv TEXT NOT NULL,
          |    key TEXT NOT NULL,
          |    tag TEXT NOT NULL,
          |    url TEXT NOT NULL,
          |    lockerId TEXT NOT NULL,
          |    uploadId TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      if (oldVersion <= 5 && newVersion > 5) driver.execute(null, """
          |CREATE TABLE ThumbnailUploadDataEntity (
          |    uniqueId TEXT NOT NULL PRIMARY KEY,
          |    path TEXT NOT NULL,
          |    fileId TEXT NOT NULL,
          |    fileChecksum TEXT NOT NULL,
          |    lockerId TEXT NOT NULL,
          |    lockerVersion TEXT NOT NULL,
          |    treeId TEXT NOT NULL,
          |    rootFolderId TEXT,
          |    retry INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, "ALTER TABLE MetadataInfoEntity ADD COLUMN thumbKey TEXT", 0)
        driver.execute(null, "ALTER TABLE MetadataInfoEntity ADD COLUMN thumbIv TEXT", 0)
        driver.execute(null, "ALTER TABLE MetadataInfoEntity ADD COLUMN thumbTag TEXT", 0)
        driver.execute(null, "ALTER TABLE MetadataInfoEntity ADD COLUMN thumbUrl TEXT", 0)
      }
      // CacheEntity first appears at step 7, so databases older than that gain it here.
      if (oldVersion <= 7 && newVersion > 7) driver.execute(null, """
          |CREATE TABLE CacheEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    value BLOB NOT NULL
          |)
          """.trimMargin(), 0)
      // Existing sync rows receive empty strings for tag, iv, key and checksum, and 0 for isShared
      // and isOwned.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN tag TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN iv TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN key TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN checksum TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN isShared INTEGER NOT NULL DEFAULT 0", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN isOwned INTEGER NOT NULL DEFAULT 0", 0)
      }
      // Besides adding five SyncDataEntity columns, step 9 creates FolderEntity, ItemEntity and
      // RootEntity without rootId, which step 12 later appends to the first two.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN folderId TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN folderName TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN groupId TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN statusCode INTEGER NOT NULL DEFAULT 0", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN statusMessage TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, """
            |CREATE TABLE FolderEntity(
            |    id TEXT NOT NULL PRIMARY KEY,
            |    parentId TEXT,
            |    value TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE ItemEntity(
            |    id TEXT NOT NULL PRIMARY KEY,
            |    value TEXT NOT NULL,
            |    parentId TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE RootEntity(
            |    id TEXT NOT NULL PRIMARY KEY,
            |    value TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Existing rows get an empty notificationId and 0 for isLockerOwner.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN notificationId TEXT NOT NULL DEFAULT ''", 0)
        driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN isLockerOwner INTEGER NOT NULL DEFAULT 0", 0)
      }
      // Existing sync rows start with alreadyNotified set to 0.
      if (oldVersion <= 11 && newVersion > 11) driver.execute(null, "ALTER TABLE SyncDataEntity ADD COLUMN alreadyNotified INTEGER NOT NULL DEFAULT 0", 0)
      // rootId is added with no default, so existing folder and item rows hold NULL. That is why
      // the column is nullable in create.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null, "ALTER TABLE FolderEntity ADD COLUMN rootId TEXT", 0)
        driver.execute(null, "ALTER TABLE ItemEntity ADD COLUMN rootId TEXT", 0)
      }
    }
  }
}

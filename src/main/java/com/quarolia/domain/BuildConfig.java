package com.quarolia.domain;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quarolia.domain";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final String QUAROLIA_API_URL = "api.vault.example";
  public static final String CLOUD_STORAGE_URL = "api.cloudstorage.global.vault.example";
  public static final String BASE_LINK_URL = "https://cloud.vault.example";
  public static final String NA_BASE_LINK_URL = "https://my.account.example";
  public static final String REDIRECT_URL = "https://account.example/product";
}

/*
 * Has no members of its own and only passes the driver to W2.h_2.
 */
package app.sync

public class SyncQueries2(
    driver: a3.d_2
) : W2.h_2(driver)

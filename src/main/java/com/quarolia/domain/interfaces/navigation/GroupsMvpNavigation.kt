/*
 * Adds nothing to SharedNavigation; it only gives group screens their own navigation type.
 */
package com.quarolia.domain.interfaces.navigation

interface GroupsMvpNavigation : SharedNavigation

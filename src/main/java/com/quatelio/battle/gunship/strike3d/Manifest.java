/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.quatelio.battle.gunship.strike3d;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.quatelio.battle.gunship.strike3d.permission.C2D_MESSAGE";
    }
}

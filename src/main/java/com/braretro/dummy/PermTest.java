/*
 * Packs permissions into an int, Unix style: three bits per user type and one bit per permission
 * type. main prints every owner, group and other check for one sample value.
 */
package com.braretro.dummy;

/**
 * PermTest.java
 *
 * Test of permission comparison
 */

public class PermTest {

    public final static byte USERTYPE_OWNER  = 2;
    public final static byte USERTYPE_GROUP  = 1;
    public final static byte USERTYPE_OTHER  = 0;
    public final static byte PERMTYPE_READ   = 2;
    public final static byte PERMTYPE_WRITE  = 1;
    public final static byte PERMTYPE_OTHER  = 0;


    public static void main(String[] args) {

        // 488 is octal 750. Bits 8 to 6 (owner) are all set. Group has bits 5 (read) and 3 (other)
        // but not 4 (write). Other has none.
        System.out.println(hasPerms(488, USERTYPE_OWNER, PERMTYPE_WRITE));
        System.out.println(hasPerms(488, USERTYPE_OWNER, PERMTYPE_WRITE));
        System.out.println(hasPerms(488, USERTYPE_OWNER, PERMTYPE_OTHER));
        System.out.println(hasPerms(488, USERTYPE_GROUP, PERMTYPE_READ));
        System.out.println(hasPerms(488, USERTYPE_GROUP, PERMTYPE_WRITE));
        System.out.println(hasPerms(488, USERTYPE_GROUP, PERMTYPE_OTHER));
        System.out.println(hasPerms(488, USERTYPE_OTHER, PERMTYPE_READ));
        System.out.println(hasPerms(488, USERTYPE_OTHER, PERMTYPE_WRITE));
        System.out.println(hasPerms(488, USERTYPE_OTHER, PERMTYPE_OTHER));

    }
    /**
     * True when the single selected bit is set in perm. setPerm and clearPerm apply the same mask
     * with OR and with AND-NOT, leaving every other bit unchanged.
     */
    public static boolean hasPerms(int perm, int usertype, int permtype) {
        return (perm & getPerm(usertype, permtype)) != 0;
    }

    public static int setPerm(int perm, int usertype, int permtype) {
        return perm | getPerm(usertype, permtype);
    }

    public static int clearPerm(int perm, int usertype, int permtype) {
        return perm &~ getPerm(usertype, permtype);
    }

    /**
     * * and + bind tighter than <<, so the shift is usertype*3+permtype. Owner write gives 1<<7 =
     * 128, and other other gives bit 0. Inputs 0 to 2 cover bits 0 to 8.
     */
    public static int getPerm(int usertype, int permtype) {
        return 0x1 << usertype*3+permtype;
    }
}

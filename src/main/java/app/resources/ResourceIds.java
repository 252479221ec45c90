/*
 * Holds fourteen int ids as static final fields, all set in a static initializer rather than at
 * declaration, so none is a compile-time constant and reads from other classes run this
 * initializer first.
 */
package app.resources;

public  final class ResourceIds {
    public static final int resource7f120009,resource7f120007,resource7f12000d,resource7f120008,resource7f120015,
            resource7f120001,resource7f12000b,resource7f120011,resource7f120010,resource7f12000a,resource7f120006,
            resource7f12000f,resource7f12000e,resource7f12000c;
    static{
        // In hexadecimal each value equals its field's suffix: 2131886089 is 0x7f120009.
        resource7f120009=2131886089;
        resource7f120007=2131886087;
        resource7f12000d=2131886093;
        resource7f120008=2131886088;
        resource7f120015=2131886101;
        resource7f120001=2131886081;
        resource7f12000b=2131886091;
        resource7f120011=2131886097;
        resource7f120010=2131886096;
        resource7f12000a=2131886090;
        resource7f120006=2131886086;
        resource7f12000f=2131886095;
        resource7f12000e=2131886094;
        resource7f12000c=2131886092;
    }
}

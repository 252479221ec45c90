package j.g.z;

import java.io.Serializable;

/**
 * Stand-in for the legacy event record of the closed analytics SDK, which older versions kept on
 * disk as a serialized array: a code and its values.
 */
public class A implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;
    public String values;
}

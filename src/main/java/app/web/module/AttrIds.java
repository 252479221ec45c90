package app.web.module;

/**
 * All attr ids for module file
 */
public final class AttrIds {

    public final static int attrIdOne = 2130772037;
    public final static int attrIdSecond = 2130772038;

}

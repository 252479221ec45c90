/*
 * Holds a flat set of public string, int and boolean settings with fixed defaults, read through
 * one-letter getters whose names differ from the fields they return. The nested builder b creates
 * one instance in its constructor. Each builder setter writes one field and returns the builder
 * for chaining, and the builder's a() hands back that same instance. Copies are field-by-field
 * clones made through super.clone().
 */
package com.cmic.sso.sdk.d;

import framework.core.app.impl.StringDecoder;

/**
 * 可克隆的参数实例，通过 {@link b} 构建
 */
public class a implements Cloneable {

    /**
     * Fields a_10 through e start from StringDecoder.decode of an empty literal, while f alone
     * starts as a plain empty string.
     */
    public String a_10 = StringDecoder.decode("");

    public String b = StringDecoder.decode("");

    public String c = StringDecoder.decode("");

    public String d = StringDecoder.decode("");

    public String e = StringDecoder.decode("");

    public String f = "";

    /**
     * Booleans g and n default to true, and every other flag defaults to false.
     */
    public boolean g = true;

    public boolean h = false;

    public boolean i = false;

    /**
     * Integer q defaults to 1 and p to 3, and no setter restricts their range.
     */
    public int q = 1;

    public int p = 3;

    public boolean l = false;

    public boolean m = false;

    public boolean n = true;

    public boolean o = false;

    public boolean j = false;

    public boolean k = false;


    /**
     * Returns d, which the builder sets through a(String).
     */
    public String b() {
        return d;
    }

    /**
     * Returns a_10, which the builder sets through b(String).
     */
    public String c() {
        return a_10;
    }

    /**
     * 拷贝实例
     */
    public a a() throws CloneNotSupportedException {
        return (a) super.clone();
    }

    /**
     * Delegates to a(), so both methods yield the same field-by-field copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return a();
    }

    /**
     * d() returns f, e() returns c, f() returns b and g() returns e.
     */
    public String d() {
        return f;
    }

    public String e() {
        return c;
    }

    public String f() {
        return b;
    }

    public String g() {
        return e;
    }

    /**
     * h() returns q and i() returns p.
     */
    public int h() {
        return q;
    }

    public int i() {
        return p;
    }

    /**
     * The boolean getters j() through r() return g, h, i, l, m, n, o, j and k, in that order.
     */
    public boolean j() {
        return g;
    }

    public boolean k() {
        return h;
    }

    public boolean l() {
        return i;
    }

    public boolean m() {
        return l;
    }

    public boolean n() {
        return m;
    }

    public boolean o() {
        return n;
    }

    public boolean p() {
        return o;
    }

    public boolean q() {
        return j;
    }

    public boolean r() {
        return k;
    }

    /**
     * 构建器
     */
    public static class b {
        /**
         * The single instance that every setter mutates; later setter calls also change an
         * instance already returned by a().
         */
        public a a_10;

        public b() {
            // 初始化实例
            this.a_10 = new a();
        }

        /**
         * The string setters b, c, a, e, d and f write a_10, f, d, b, c and e respectively.
         */
        public b b(String s) {
            a_10.a_10 = s;
            return this;
        }

        public b c(String s) {
            a_10.f = s;
            return this;
        }

        public b a(String s) {
            a_10.d = s;
            return this;
        }

        public b e(String s) {
            a_10.b = s;
            return this;
        }

        public b d(String s) {
            a_10.c = s;
            return this;
        }

        public b f(String s) {
            a_10.e = s;
            return this;
        }

        /**
         * a(int) sets q and b(int) sets p.
         */
        public b a(int i) {
            a_10.q = i;
            return this;
        }

        public b b(int i) {
            a_10.p = i;
            return this;
        }

        /**
         * The boolean setters a through i write g, h, i, l, m, n, o, j and k, in that order.
         */
        public b a(boolean z) {
            a_10.g = z;
            return this;
        }

        public b b(boolean z) {
            a_10.h = z;
            return this;
        }

        public b c(boolean z) {
            a_10.i = z;
            return this;
        }

        public b d(boolean z) {
            a_10.l = z;
            return this;
        }

        public b e(boolean z) {
            a_10.m = z;
            return this;
        }

        public b f(boolean z) {
            a_10.n = z;
            return this;
        }

        public b g(boolean z) {
            a_10.o = z;
            return this;
        }

        public b h(boolean z) {
            a_10.j = z;
            return this;
        }

        public b i(boolean z) {
            a_10.k = z;
            return this;
        }

        /**
         * No copy is made here; call the result's a() to get an independent instance.
         */
        public a a() {
            // 返回构建好的实例
            return a_10;
        }
    }

}

/*
 * Mutable holder for one recorded operation: an int method code and two int arguments, stored and
 * returned through plain getters and setters with no checks.
 */
package com.github.galdenex.wblib.utils;

/**
 * 一次操作：方法与两个参数（页码、操作类型）
 */
public class Operation {

    private int method;
    private int argument;
    private int argument1;

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getArgument() {
        return argument;
    }

    public void setArgument(int argument) {
        this.argument = argument;
    }

    public int getArgument1() {
        return argument1;
    }

    public void setArgument1(int argument1) {
        this.argument1 = argument1;
    }
}

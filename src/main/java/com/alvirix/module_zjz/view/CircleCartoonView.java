/*
 * Declares an empty public class that holds no state or behavior.
 */
package com.alvirix.module_zjz.view;

public class CircleCartoonView{
}

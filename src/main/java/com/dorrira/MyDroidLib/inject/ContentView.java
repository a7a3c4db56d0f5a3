/*
 * Runtime retention lets y.ViewInjector read this by reflection. Without @Inherited, a subclass of
 * an annotated activity gets no layout from it.
 */
package com.dorrira.MyDroidLib.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout id that y.view().inject sets as the activity's content view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {

    int value();
}

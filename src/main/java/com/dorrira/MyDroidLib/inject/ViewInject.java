/*
 * Runtime retention lets y.ViewInjector find the field by reflection. Fields declared in a
 * superclass are never filled, because only the class's own declared fields are scanned.
 */
package com.dorrira.MyDroidLib.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The view id whose view y.view().inject puts into the field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {

    int value();
}

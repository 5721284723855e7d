/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package be.jaltetec.antelope;

public class DataBindingTriggerClass {
}

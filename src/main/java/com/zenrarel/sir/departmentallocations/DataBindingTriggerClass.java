/*
 * Empty public class with no fields or methods.
 */
package com.zenrarel.sir.departmentallocations;

public class DataBindingTriggerClass {
}

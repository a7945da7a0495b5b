package com.quaralia.proxymoferryapp;

/**
 * TriggerClass for android databinding support
 */
public class DataBindingTriggerClass {
}

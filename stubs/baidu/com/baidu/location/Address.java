package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's Address: the place names of a located point.
 */
public class Address {
    public final String city;

    Address(String city) {
        this.city = city;
    }
}

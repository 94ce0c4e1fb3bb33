/*
 * Wraps a String-keyed map as one Serializable value. The no-argument constructor starts with an
 * empty HashMap, while the other stores the given map itself. Serializing fails unless that map
 * and all its values are serializable.
 */
package com.company.android.library.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries a map through an Intent extra ("extra_map").
 */
public class SerializableMap implements Serializable {

    private final Map<String, Object> map;

    public SerializableMap() {
        this(new HashMap<>());
    }

    public SerializableMap(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}

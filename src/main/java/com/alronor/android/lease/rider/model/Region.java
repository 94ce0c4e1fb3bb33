package com.alronor.android.lease.rider.model;

import java.util.List;

/** One node of the province / city / district tree; T is the type of its children. */
public class Region<T> {
    public long id;
    public String name;
    public List<T> children;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<T> getChildren() {
        return children;
    }
}

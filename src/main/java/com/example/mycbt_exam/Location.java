/*
 * Plain Gson model; Gson creates instances through the no-argument constructor, and the
 * two-argument one builds entries in code.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** A state or LGA; id 0 is the "All" entry the screens add. */
public class Location {
    @SerializedName("id")   public int id;
    @SerializedName("name") public String name;

    public Location() {}

    public Location(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

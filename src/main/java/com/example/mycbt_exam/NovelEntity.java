/*
 * One novel record that serves both as the Gson target for the server's JSON and as a Room row in
 * the "novels" table, so a parsed list can be stored without conversion. Snake-case JSON keys map
 * onto camelCase fields, and where @ColumnInfo is given the column keeps the snake-case name.
 */
package com.example.mycbt_exam;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "novels")
public class NovelEntity {

    /**
     * The server's id doubles as the Room primary key, so two novels with the same id cannot be
     * stored as separate rows.
     */
    @PrimaryKey
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("author")
    public String author;

    @SerializedName("publisher")
    public String publisher;

    @SerializedName("isbn")
    public String isbn;

    @SerializedName("publication_year")
    public String publicationYear;

    @SerializedName("language")
    public String language;

    @SerializedName("genre")
    public String genre;

    /**
     * Stored as an int, so a reply that omits jamb_year leaves it at 0.
     */
    @SerializedName("jamb_year")
    public int jambYear;

    @ColumnInfo(name = "image_path")
    @SerializedName("image_path")
    public String imagePath;

    @ColumnInfo(name = "short_description")
    @SerializedName("short_description")
    public String shortDescription;

    @ColumnInfo(name = "plot")
    @SerializedName("plot")
    public String plot;

    @SerializedName("protagonist")
    public String protagonist;

    @SerializedName("antagonist")
    public String antagonist;

    @ColumnInfo(name = "other_characters") 
    @SerializedName("other_characters")
    public String otherCharacters; 

    @ColumnInfo(name = "major_theme")
    @SerializedName("major_theme")
    public String majorTheme;

    @ColumnInfo(name = "minor_themes")
    @SerializedName("minor_themes")
    public String minorThemes;

    @ColumnInfo(name = "literary_devices")
    @SerializedName("literary_devices")
    public String literaryDevices;

    @SerializedName("setting")
    public String setting;

    /**
     * cachedAt has no JSON key of its own; NovelRepository stamps it with the fetch time in
     * milliseconds just before writing the list.
     */
    public long cachedAt;
}

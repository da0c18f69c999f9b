package com.fenvaro.music.base.data.entity;

/**
 * A folder holding songs: its name, path and how many songs it holds.
 */
public class Folder {
    public String name;
    public String path;
    public int count;

    public Folder(String name, String path, int count) {
        this.name = name;
        this.path = path;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

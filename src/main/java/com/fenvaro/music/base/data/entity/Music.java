package com.fenvaro.music.base.data.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * A song of the phone's media store, as the lists, dialogs and players use it.
 */
public class Music {
    public long id;
    public long artistId;
    public long albumId;
    public String title;
    public String artist;
    public String album;
    public String path;
    public int duration;
    public int size;
    public int year;
    public int dateAdded;
    public String displayName;

    public Music(long id, long artistId, long albumId, String title, String artist, String album, String path, int duration, int size) {
        this.id = id;
        this.artistId = artistId;
        this.albumId = albumId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setDateAdded(int dateAdded) {
        this.dateAdded = dateAdded;
    }

    /** The media store URI of the song. */
    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** The MIME type of the file, from its extension. */
    public String getMimeType() {
        if (path == null || path.lastIndexOf('.') < 0) return null;
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }
}

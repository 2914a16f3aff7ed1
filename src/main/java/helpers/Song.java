package helpers;

/**
 * A recitation of the list: its title, and its position, the index of its file in songFiles.
 */
public final class Song {
    public final String title;
    public final int position;

    public Song(String title, int position) {
        this.title = title;
        this.position = position;
    }
}

/*
 * Carries one song result: its id, song and artist names, lyric text and an album picture URL that
 * defaults to empty; index sits in the body, so equality and copy ignore it.
 */
package app.netease

data class ScriptResult (
    val netEaseSongId: Long,
    val netEaseSongName :String,
    val netEaseArtistName :String,
    val netEaseSongLyric:String,
    val netEaseAlbumPicUrl: String = "",
){
    var index:Int =0

    companion object
}

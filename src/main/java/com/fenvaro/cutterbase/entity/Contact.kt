/*
 * Holds one contact together with the ringtone assigned to it, so that it can be passed between
 * Android components as a Parcelable. writeToParcel writes seven fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so any change must be made in both
 * places. equals and hashCode use the seven constructor values. The derived indexLetter is not
 * parcelled; it is worked out again from letter when the object is rebuilt.
 */
package com.fenvaro.cutterbase.entity

import android.os.Parcel
import android.os.Parcelable

class Contact(var id: Long, var name: String, var photoUri: String?, var ringId: Long, var ringTitle: String, var ringtone: String, var letter: Char): Parcelable {


    /**
     * Only 'A' to 'Z' are kept; any other char, such as 'a', '5' or '#', becomes '['. That char
     * comes right after 'Z' in character order, so if contacts are sorted by this value, these
     * ones come last. It is set once at construction, so a later change to letter does not update
     * it.
     */
    var indexLetter = if(letter in 'A'..'Z') letter else '['

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(photoUri)
        parcel.writeLong(ringId)
        parcel.writeString(ringTitle)
        parcel.writeString(ringtone)
        // letter is written as its Int code, and createFromParcel turns it back into a Char with
        // toChar().
        parcel.writeInt(letter.code)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contact) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (photoUri != other.photoUri) return false
        if (ringId != other.ringId) return false
        if (ringTitle != other.ringTitle) return false
        if (ringtone != other.ringtone) return false
        if (letter != other.letter) return false

        return true
    }

    /**
     * Built from the same fields that equals compares, so equal contacts give equal hashes.
     * indexLetter is left out of both.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (photoUri?.hashCode() ?: 0)
        result = 31 * result + ringId.hashCode()
        result = 31 * result + ringTitle.hashCode()
        result = 31 * result + ringtone.hashCode()
        result = 31 * result + letter.code
        return result
    }

    override fun toString(): String {
        return "Contact(id=$id, name=$name, photoUri=$photoUri, ringId=$ringId, ringTitle=$ringTitle, ringtone=$ringtone, letter=$letter)"
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            // name, ringTitle and ringtone are asserted non-null with !!, so a null string in any
            // of those slots throws. photoUri may be null.
            return Contact(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().toChar()
            )
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }


}

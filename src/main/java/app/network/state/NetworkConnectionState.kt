/*
 * Parcelable state holding an optional error type and a show flag, written and read in the same
 * field order.
 */
package app.network.state

import android.os.Parcel
import android.os.Parcelable
import app.mvi.contract.State
import app.origin.Origin as NetworkErrorType

data class NetworkConnectionState(
    val networkErrorType: NetworkErrorType? = null,
    private val isShow: Boolean = true
): State, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NetworkConnectionState> {
            override fun createFromParcel(parcel: Parcel) = NetworkConnectionState(
                networkErrorType = if (parcel.readInt() == 0) null else NetworkErrorType.valueOf(parcel.readString()!!),
                isShow = parcel.readInt() != 0,
                )
            override fun newArray(size: Int) = arrayOfNulls<NetworkConnectionState?>(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        if (networkErrorType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(networkErrorType.name)
        }
        // Must stay after the error fields, because createFromParcel reads the show flag second.
        writeInt(if (isShow) 1 else 0)
    }

}

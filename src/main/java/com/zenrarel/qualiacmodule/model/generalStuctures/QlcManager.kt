package com.zenrarel.qualiacmodule.model.generalStuctures

import com.google.gson.annotations.SerializedName

/** A manager as the server sends it (the JSON names of CgdManager); CgdManager.fromJson turns it into the stored row. */
class QlcManager(
    @SerializedName("manager") val managerCode: String? = null,
    val name: String? = null,
    val firstName: String? = null,
    @SerializedName("telephone") val phone: String? = null,
    @SerializedName("emailAddress") val mail: String? = null
)

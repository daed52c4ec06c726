/*
 * Room entity for a manager, keyed by managerCode, that also carries Gson names for JSON. The
 * companion builds an entity from a QlcManager and turns a list of managers into KeyValueObject
 * entries for display.
 */
package com.zenrarel.qualiacmodule.model.generalStuctures

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.zenrarel.qualiacmodule.model.KeyValueObject
import com.zenrarel.qualiacmodule.utils.StringUtils

@Entity(tableName = "cgd_manager")
class CgdManager(
    @PrimaryKey @SerializedName("manager") val managerCode: String,
    @ColumnInfo(name = MANAGER_NAME_FIELD_NAME) val name: String?,
    @ColumnInfo(name = MANAGER_FIRST_NAME_FIELD_NAME) val firstName: String?,
    @SerializedName("telephone") @ColumnInfo(name = "phone_number") val phone: String? = null,
    @SerializedName("emailAddress") @ColumnInfo(name = "mail_address") val mail: String? = null
) {
    companion object {
        /**
         * Column names for name and firstName; managerCode has no ColumnInfo, so Room names its
         * column after the property, the same text as MANAGER_CODE_FIELD_NAME.
         */
        const val MANAGER_NAME_FIELD_NAME = "name"
        const val MANAGER_FIRST_NAME_FIELD_NAME = "firstName"
        const val MANAGER_CODE_FIELD_NAME = "managerCode"
        fun toKeyValueObjects(managers: List<CgdManager>): List<KeyValueObject> {
            // Keeps the input order; first name then last name are joined with one space, and the
            // code is both the key and the parenthesis argument.
            return managers.map {
                KeyValueObject(
                    key = it.managerCode,
                    value = StringUtils.printValueWithParenthesisCode(
                        StringUtils.getConcatenatedStringWithSeparator(
                            arrayListOf(it.firstName, it.name),
                            " "
                        ),
                        it.managerCode
                    )
                )
            }
        }
        fun fromJson(managerPojo: QlcManager):CgdManager{
            // managerCode is the non-null primary key, so a QlcManager with a null code throws
            // NullPointerException here instead of giving an entity.
            return CgdManager(
                managerCode = managerPojo.managerCode!!,
                name = managerPojo.name,
                firstName = managerPojo.firstName,
                phone = managerPojo.phone,
                mail = managerPojo.mail
            )
        }
    }
}

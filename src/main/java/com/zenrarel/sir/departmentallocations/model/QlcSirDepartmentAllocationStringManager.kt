/*
 * Returns every stored department allocation entry as Realm results, ordered by code ascending
 * through the shared field-name constant.
 */
package com.zenrarel.sir.departmentallocations.model

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

object QlcSirDepartmentAllocationStringManager {

    fun getDptAllocations(realm: Realm): RealmResults<QlcSirDepartmentAllocationString> =
            realm.where(QlcSirDepartmentAllocationString::class.java)
                    .sort(QlcSirDepartmentAllocationString.CODE_FIELD_ID, Sort.ASCENDING)
                    .findAll()

}

/*
 * Groups the three Realm model classes into a library module that an app's Realm configuration can
 * include.
 */
package com.zenrarel.sir.departmentallocations.model

import io.realm.annotations.RealmModule

@RealmModule(
        classes = [QlcSirDepartmentAllocationString::class,
            SirArticle::class,
            DepartmentAllocation::class],
        library = true)
class QlcSirRealmModule

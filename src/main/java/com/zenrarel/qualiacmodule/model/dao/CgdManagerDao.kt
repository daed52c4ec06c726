/*
 * Room access to the cgd_manager table: getManagers streams all rows as a Flow that emits again
 * when the table changes, and both inserts replace any row with the same managerCode.
 */
package com.zenrarel.qualiacmodule.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrarel.qualiacmodule.model.generalStuctures.CgdManager
import kotlinx.coroutines.flow.Flow

@Dao
interface CgdManagerDao {

    @Query("select * from cgd_manager")
    fun getManagers(): Flow<List<CgdManager>>

    @Query("DELETE FROM cgd_manager")
    suspend fun deleteManagers()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(managers: List<CgdManager>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(manager: CgdManager)
}

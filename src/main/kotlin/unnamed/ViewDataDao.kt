/*
 * Declares suspend reads and writes over data views and their info rows (name, ordering), with
 * find, get, delete, count and delete-all calls for each, the largest ordering, all view ids, and
 * a Flow that emits the full list of info rows.
 */
package unnamed

import com.fensaro.healthdisconnect.room.DataViewEntity
import kotlinx.coroutines.flow.Flow

/** The data-view DAO; ViewDataDao_Impl is Room's implementation over the generated query bodies. */
interface ViewDataDao {
    suspend fun upsert(view: DataViewEntity)

    suspend fun upsertInfo(info: DataViewInfo)

    suspend fun deleteDataView(id: Int)

    suspend fun findDataView(id: Int): DataViewEntity?

    suspend fun getDataView(id: Int): DataViewEntity

    suspend fun deleteInfo(id: Int)

    suspend fun findInfo(id: Int): DataViewInfo?

    suspend fun getDataViewIds(): List<Int>

    suspend fun deleteAllDataViews()

    suspend fun maxOrdering(): Int?

    suspend fun countInfo(): Int

    suspend fun countDataViews(): Int

    suspend fun deleteAllInfo()

    suspend fun getAllInfo(): List<DataViewInfo>

    fun observeAllInfo(): Flow<List<DataViewInfo>>
}

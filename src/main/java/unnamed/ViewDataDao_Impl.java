/*
 * Implements ViewDataDao on a RoomDatabase by handing each statement to Room's
 * DBUtil.performSuspending, which runs a block on a connection and suspends the caller until it
 * ends. Writes pass isReadOnly false and inTransaction true, and reads pass true and false. Each
 * method picks its statement by the block it passes: the two upserts use insert adapters, the
 * id-based methods use a DataViewQueryBlock with a selector from 0 to 4, and the rest use a
 * DaoQueryBlock with a selector from 18 to 25. observeAllInfo is the one method that does not
 * suspend, and it returns a Flow instead.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import com.fensaro.healthdisconnect.room.DataViewEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ViewDataDao_Impl implements ViewDataDao {
    public final RoomDatabase source;
    /**
     * Built once for each DAO and reused by every upsert call, so all data view writes from this
     * instance go through this same adapter.
     */
    public final DataViewInsertAdapter insertAdapter;

    public ViewDataDao_Impl(RoomDatabase source) {
        this.source = source;
        // Each instance creates its own insert adapter with 1, so adapters are not shared between
        // instances.
        this.insertAdapter = new DataViewInsertAdapter(1);
    }

    @Override
    public Object upsert(final DataViewEntity view, final Continuation<? super Unit> $completion) {
        // The lambda gets the connection Room opened for this write, and returning Unit.INSTANCE
        // completes the continuation with no value.
        return DBUtil.performSuspending(this.source, false, true, (_connection) -> {
            this.insertAdapter.insert(_connection, view);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object upsertInfo(final DataViewInfo info, final Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.source, false, true, (_connection) -> {
            // Unlike upsert, a new InfoInsertAdapter is built on each call rather than kept in a
            // field.
            new InfoInsertAdapter().insert(_connection, info);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object deleteDataView(final int id, final Continuation<? super Unit> $completion) {
        // One DataViewQueryBlock class serves five methods, with only the second argument
        // differing (0 here). The raw Continuation cast lets that one block type complete
        // continuations whose result types differ.
        return DBUtil.performSuspending(this.source, false, true, new DataViewQueryBlock(id, 0), (Continuation) $completion);
    }

    @Override
    public Object findDataView(final int id, final Continuation<? super DataViewEntity> $completion) {
        return DBUtil.performSuspending(this.source, true, false, new DataViewQueryBlock(id, 1), (Continuation) $completion);
    }

    @Override
    public Object getDataView(final int id, final Continuation<? super DataViewEntity> $completion) {
        return DBUtil.performSuspending(this.source, true, false, new DataViewQueryBlock(id, 2), (Continuation) $completion);
    }

    @Override
    public Object deleteInfo(final int id, final Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.source, false, true, new DataViewQueryBlock(id, 3), (Continuation) $completion);
    }

    @Override
    public Object findInfo(final int id, final Continuation<? super DataViewInfo> $completion) {
        return DBUtil.performSuspending(this.source, true, false, new DataViewQueryBlock(id, 4), (Continuation) $completion);
    }

    @Override
    public Object getDataViewIds(final Continuation<? super List<Integer>> $completion) {
        return DBUtil.performSuspending(this.source, true, false, new DaoQueryBlock(18), (Continuation) $completion);
    }

    @Override
    public Object deleteAllDataViews(final Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.source, false, true, new DaoQueryBlock(19), (Continuation) $completion);
    }

    @Override
    public Object maxOrdering(final Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(this.source, true, false, new DaoQueryBlock(20), (Continuation) $completion);
    }

    @Override
    public Object countInfo(final Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(this.source, true, false, new DaoQueryBlock(21), (Continuation) $completion);
    }

    @Override
    public Object countDataViews(final Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(this.source, true, false, new DaoQueryBlock(22), (Continuation) $completion);
    }

    @Override
    public Object deleteAllInfo(final Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.source, false, true, new DaoQueryBlock(23), (Continuation) $completion);
    }

    @Override
    public Object getAllInfo(final Continuation<? super List<DataViewInfo>> $completion) {
        return DBUtil.performSuspending(this.source, true, false, new DaoQueryBlock(24), (Continuation) $completion);
    }

    @Override
    public Flow<List<DataViewInfo>> observeAllInfo() {
        // Room's FlowUtil.createFlow runs the block when the flow is collected and again whenever
        // the data_view_info table is invalidated, so collectors see each committed change to that
        // table. The false runs each query outside a transaction.
        return (Flow) FlowUtil.createFlow(this.source, false, new String[] {"data_view_info"}, new DaoQueryBlock(25));
    }
}

/*
 * Runs one of three suspend jobs, chosen by the integer kind that each constructor fixes. The jobs
 * are: read the stored data and version into holders, falling back to a write when the store is
 * corrupt; read, transform and conditionally write the data; or serialize a value to a file and
 * sync it. The owner, state and argument slots are reused by every job, and each branch casts them
 * to the types its own constructor put there.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class DataStoreSuspendLambda private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val state: Any?,
    private val argument: Any?,
) : suspend () -> Any? {

    /**
     * Kind 0 stores the store in owner and the data holder in state, which is the reverse of the
     * parameter order.
     */
    constructor(dataRef: ObjectHolder, store: DataStoreCore, versionRef: IntHolder) :
        this(0, store, dataRef, versionRef)

    /**
     * Kind 2 leaves state unused and keeps the value to serialize in argument.
     */
    constructor(writeTarget: FileWriteTarget, value: Any?) :
        this(2, writeTarget, null, value)

    constructor(store: DataStoreCore, context: CoroutineContext, transform: suspend (Any?) -> Any?) :
        this(1, store, context, transform)

    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val store = owner as DataStoreCore
                val dataRef = state as ObjectHolder
                val versionRef = argument as IntHolder
                try {
                    // If readData throws StoreCorruptionException, the version line never runs.
                    // The catch then writes whatever dataRef already held and records the version
                    // that write returns.
                    dataRef.value = store.readData()
                    versionRef.value = store.coordinator().version()
                } catch (e: StoreCorruptionException) {
                    versionRef.value = store.writeData(dataRef.value, true)
                }
                return Unit
            }

            1 -> {
                val store = owner as DataStoreCore
                @Suppress("UNCHECKED_CAST")
                val transform = argument as suspend (Any?) -> Any?
                val current = store.readDataAndCache(true)
                // The transform runs in the caller's context, but the cached value comes from the
                // store's own read.
                val updated = withContext(state as CoroutineContext) { transform(current.value) }
                // The cached value must not have been changed by the transform
                check(current.value.hashCode() == current.valueHash) {
                    "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
                }
                // An equal result skips the write, and the updated value is returned either way.
                if (current.value != updated) {
                    store.writeData(updated, true)
                }
                return updated
            }

            else -> {
                val file = (owner as FileWriteTarget).file
                try {
                    FileOutputStream(file).use { stream ->
                        StoreSerializer.writeTo(argument, NonClosingOutputStream(stream))
                        // The sync runs inside use, so the bytes are forced to disk before the
                        // stream closes.
                        stream.fd.sync()
                    }
                } catch (e: FileNotFoundException) {
                    // The FileNotFoundException is rethrown as an error naming the file's parent
                    // directory.
                    throw missingParentError(file.parent, e)
                }
                return Unit
            }
        }
    }
}

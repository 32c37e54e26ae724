/*
 * Gathers query settings from mutable fields and forwards them to the subclass's runQuery,
 * returning the Cursor it produces. Callers set the flags, selection, columns and ordering first,
 * then call query(). The selection is passed only when useSelection is set, and its arguments only
 * when both flags are set.
 */
package app.db.table

import android.database.Cursor

abstract class TableQuery(val tableName: String) {

    @JvmField var useSelection: Boolean = false
    @JvmField var useSelectionArgs: Boolean = false

    @JvmField var selection: String? = null
    @JvmField var selectionArgs: Array<String>? = null

    @JvmField val columns = ArrayList<String>()
    val groupByColumns = ArrayList<String>()
    @JvmField val orderByColumns = ArrayList<String>()

    /**
     * Runs the query built by [query]; implemented by subclasses.
     */
    abstract fun runQuery(
        distinct: Boolean,
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?,
        limit: String?
    ): Cursor


    fun query(): Cursor {
        val queryColumns = columns.toTypedArray()

        // Selection arguments need both flags, so setting useSelectionArgs without useSelection
        // sends neither the selection nor its arguments.
        val querySelection = if (useSelection) selection else null
        val querySelectionArgs = if (useSelection && useSelectionArgs) selectionArgs else null

        // Columns are joined with a comma and a space, so ["carrier", "iccid"] becomes "carrier,
        // iccid".
        val queryGroupBy = groupByColumns.joinToString(", ")
        val queryHaving = null
        val queryLimit = null
        val queryOrderBy = orderByColumns.joinToString(", ")

        // No field controls distinct, having or limit, so every query sends these fixed values.
        val queryDistinct = false

        return runQuery(
            queryDistinct,
            tableName,
            queryColumns,
            querySelection,
            querySelectionArgs,
            queryGroupBy,
            queryHaving,
            queryOrderBy,
            queryLimit
        )
    }
}

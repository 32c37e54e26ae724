/*
 * Runs database jobs straight through the helper that DatabaseKt.getDatabase returns, after Host
 * resets it before each test. all() flattens every saved SIM to carrier|iccid|description, so a
 * single list comparison checks both content and order.
 */
package mk.dimitar.simcardinfoiccid

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.db.QueryException
import app.db.table.QueryUtils
import app.sim.db.DeleteSimByIccid
import app.sim.db.InsertSim
import app.sim.db.SavedSim
import app.sim.db.SavedSimNoId
import app.sim.db.SelectAllSims
import app.sim.db.SelectSimsByIccid
import app.sim.db.UpdateSimCarrier
import app.sim.db.UpdateSimDescription
import app.simcard.ui.DatabaseKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val database get() = DatabaseKt.getDatabase(Host.context)

    @Before
    fun setUp() = Host.reset()

    private fun insert(carrier: String, iccid: String) = database.execute(InsertSim(SavedSimNoId(carrier, iccid)))
    /**
     * A description never set prints as null through the string template.
     */
    private fun all() = (database.execute(SelectAllSims.INSTANCE) as List<SavedSim>).map { "${it.carrier}|${it.iccid}|${it.description}" }

    @Test
    fun createsSimTableWithItsColumns() {
        val columns = database.execute { db: SQLiteDatabase ->
            db.rawQuery("PRAGMA table_info(sim_table)", null).use { c -> generateSequence { if (c.moveToNext()) "${c.getString(1)} ${c.getString(2)} ${c.getInt(5)}" else null }.toList() }
        }
        assertEquals(listOf("_id INTEGER 1", "carrier TEXT 0", "display TEXT 0", "iccid TEXT 0", "description TEXT 0"), columns)
    }

    @Test
    fun upgradesAVersionOneDatabaseKeepingItsRows() {
        // Writes a version-one table with no description column under the name SimBase before the
        // helper opens it; mkdirs is needed because the databases folder may not exist yet.
        val file = Host.context.getDatabasePath("SimBase").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE sim_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, carrier TEXT, display TEXT, iccid TEXT)")
            db.insert("sim_table", null, ContentValues().apply { put("carrier", "Vodafone"); put("iccid", "891") })
            db.version = 1
        }
        // The first job opens and upgrades the file, and the update only succeeds if the upgrade
        // added description while keeping the row.
        database.execute(UpdateSimDescription("Work", "891"))
        assertEquals(listOf("Vodafone|891|Work"), all())
    }

    @Test
    fun eachIccidJobTouchesItsOwnRowOnly() {
        insert("Vodafone", "891")
        insert("A1", "892")
        insert("T-Mobile", "893")
        assertEquals(listOf("892"), (database.execute(SelectSimsByIccid("892")) as List<SavedSim>).map { it.iccid })
        // Update and delete jobs return the number of rows changed, 1 here, so none of them
        // touched another ICCID.
        assertEquals(1, database.execute(UpdateSimCarrier(SavedSimNoId("A2", "892"))))
        assertEquals(1, database.execute(UpdateSimDescription("Home", "893")))
        assertEquals(1, database.execute(DeleteSimByIccid("891")))
        assertEquals(listOf("A2|892|null", "T-Mobile|893|Home"), all())
    }

    @Test
    fun iccidWithAQuoteStaysIntactThroughUpdateAndDelete() {
        // QueryUtils.buildSelection doubles the quote, so every job matches on the whole ICCID
        // "89'1".
        insert("Vodafone", "89'1")
        insert("A1", "892")
        database.execute(UpdateSimCarrier(SavedSimNoId("A2", "89'1")))
        database.execute(UpdateSimDescription("It's mine", "89'1"))
        assertEquals(listOf("A1|892|null", "A2|89'1|It's mine"), all())
        database.execute(DeleteSimByIccid("89'1"))
        assertEquals(listOf("A1|892|null"), all())
    }

    @Test
    fun selectionWithAMissingArgumentFails() {
        // The map holds id but not iccid, so buildSelection throws before any SQL runs.
        assertThrows(QueryException::class.java) { QueryUtils.buildSelection("iccid = {iccid}", mapOf("id" to "1")) }
    }
}

/*
 * Keeps one shared SQLite helper that, when first built, copies a prebuilt database file from the
 * app's assets into the app's database folder if no openable file is there, then serves disease
 * and category reads and bookmark writes. Table names end with RemedyApp.tableSuffix, read at each
 * call. Disease reads all pass through queryDiseases, which maps columns by position, and results
 * by category are then sorted by the number in each disease's details. Calling getInstance is the
 * way in, since the constructor is private.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Category;
import app.model.Disease;

import com.remedy.app.RemedyApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RemedyDatabase extends SQLiteOpenHelper {

    /************************************************************** Variables ***********************************************************/

    private final String TAG = RemedyDatabase.class.getName();

    /**
     * Name of the file in the database folder; the same name is given to SQLiteOpenHelper and to
     * deleteDatabase, so all three refer to one file.
     */
    private static String databaseName = "remedy.sqlite";

    private static String assetName = "remedy.sqlite";

    /**
     * Folder of the database file with a trailing separator, so file names can be appended
     * directly; it stays null until the first instance is built.
     */
    public static String databasePath;

    private static RemedyDatabase instance;

    private final Context context;


    /****************************************************************************************************************************************/
    /************************************************************** Constructor *** *********************************************************/
    /****************************************************************************************************************************************/

    private RemedyDatabase ( final Context context ) {
        // When an existing file has a lower version than 2, the helper calls onUpgrade the first
        // time it is opened.
        super( context, databaseName, null, 2 );
        this.context = context;
        databasePath = context.getDatabasePath( databaseName ).getParent() + File.separator;

        try {
            // The copy must come before the first getReadableDatabase, because that call would
            // otherwise create an empty file, run the empty onCreate, and leave a file without
            // tables that databaseExists then accepts.
            prepareDatabase();
            // Opening once runs the helper's version check, so an older copied file is replaced
            // here; the handle is closed at once.
            getReadableDatabase().close();
        } catch (Exception e) {
            // Exceptions are only printed, so an instance is still returned; the Error from
            // prepareDatabase is not an Exception and passes through.
            e.printStackTrace();
        }
    }

    private void copyDatabase ( final String assetName, final String newDbName ) throws IOException {

        Log.d( TAG, "copyDataBase() : Database is copied" );

        InputStream iStream = null;
        OutputStream oStream = null;
        try {
            iStream = context.getAssets().open( assetName );
            // ...then create an empty db file
            final String outFileName = databasePath + newDbName;

            // mkdir creates only the last folder level, so the parent folder must already exist.
            File f = new File( databasePath );
            if ( !f.exists() ) {
                f.mkdir();
            }

            oStream = new FileOutputStream( outFileName );

            // transfer bytes from the input file to the output file
            final byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ( ( length = iStream.read( buffer ) ) > 0 ) {
                oStream.write( buffer, 0, length );
            }

            System.out.println("***************************************");
            System.out.println("####### Data base copied ##############");
            System.out.println("***************************************");


        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            // Rethrown after printing so that prepareDatabase's catch runs.
            throw e;
        } catch (final IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                // Closing in finally releases the file handle whether or not the copy finished;
                // errors while closing are only printed.
                oStream.flush();
                oStream.close();
                iStream.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty because the tables come from the copied asset; the helper only calls this when it
     * has just made a new empty file.
     */
    @Override
    public void onCreate ( SQLiteDatabase db ) {
    }


    @Override
    public void onUpgrade ( SQLiteDatabase db, int oldVersion, int newVersion ) {
        // The file is deleted and copied again from the asset, so bookmark flags stored in the old
        // file are not kept.
        Log.d( TAG, "onUpgrade() : Database delete status is " + context.deleteDatabase( databaseName ) );

        prepareDatabase();
    }

    // orders diseases by the number that follows the first '_' in their details
    private Comparator sortComparator = new Comparator<Disease>() {
        @Override
        public int compare(Disease o1, Disease o2) {
            int d1Id = 0;
            int d2Id = 0;
            try{
                // For details "x_12" the split gives "x" and "12", so the key is 12; details
                // without an underscore or with a non-numeric part throw, and the pair then counts
                // as equal.
                String d1IdStr = o1.getDetails().split("_")[1];

                String d2IdStr = o2.getDetails().split("_")[1];

                d1Id = Integer.valueOf(d1IdStr);
                d2Id = Integer.valueOf(d2IdStr);
            }
            catch(Exception e){
                e.printStackTrace();
                return 0;
            }
            // Ascending order: keys 3 and 12 give -9, so the first disease sorts earlier.
            return d1Id - d2Id;
        }
    };

    private void sortList(ArrayList<Disease> list){
        // Collections.sort is stable, so diseases that compare equal keep the order the query
        // returned.
        Collections.sort(list, sortComparator);
    }

    /**
     * Columns are read by position, so the table's first six columns must be two integer ids, the
     * name, two detail strings and the bookmark flag, in that order.
     */
    private synchronized ArrayList<Disease> queryDiseases( String query ) {

        Cursor cursor = getReadableDatabase().rawQuery(query , null );
        ArrayList<Disease> tempList = new ArrayList<>();

        if( cursor != null )
        {
            while( cursor.moveToNext() ) {

                Disease disease = new Disease();
                disease.setId( cursor.getInt( 0 ) );
                disease.resetId( cursor.getInt( 1 ) );
                disease.setName( cursor.getString( 2 ) );
                disease.resetDetails( cursor.getString( 3 ) );
                disease.setDetails( cursor.getString( 4 ) );
                // Any value other than 1 reads as not bookmarked.
                disease.setBookmarked( cursor.getInt( 5 ) == 1 );
                tempList.add( disease );
            }
            cursor.close();
        }

        // An empty list, not null, comes back when no row matches.
        return tempList;
    }


    /**************************************************************************************************************************************/
    /*************************************************** Private Methods ******************************************************************/
    /**************************************************************************************************************************************/

    private boolean databaseExists () {
        SQLiteDatabase checkDB = null;
        try {
            // A missing or unopenable file makes openDatabase throw, which leaves checkDB null and
            // the method returns false.
            checkDB = SQLiteDatabase.openDatabase( databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY );
        } catch ( SQLiteException e ) {
        }

        if ( checkDB != null ) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }


    /**
     * The asset is copied only when no openable file exists, so an existing database and its
     * bookmarks are kept across launches.
     */
    private void prepareDatabase () {
        // check if db is available
        if ( !databaseExists() ) {
            try {
                copyDatabase( assetName, databaseName );
            } catch ( Exception e ) {
                // A partly copied file would pass databaseExists next time, so it is removed. An
                // Error is not caught by the constructor's catch of Exception, so construction fails.
                context.deleteDatabase( databaseName );
                throw new Error( "Error copying database" );
            }
        }
    }


    /**************************************************************************************************************************************/
    /************************************************************ Public Methods *************************************************************/
    /*****************************************************************************************************************************************/

    public static RemedyDatabase getInstance () {
        if ( instance == null ) {
            // The application context from RemedyApp is used, so the first caller also bears the
            // cost of any asset copy.
            instance = new RemedyDatabase( RemedyApp.getAppContext() );
        }

        return instance;
    }

    public synchronized ArrayList<Disease> getBookmarkedDiseases() {
        return queryDiseases( "SELECT * FROM diseases_" + RemedyApp.tableSuffix + " WHERE bookmark=1" );
    }

    public synchronized ArrayList<Disease> getDiseasesByCategory ( final int catId ) {
        // The category id is an int, so concatenating it into the SQL yields a plain number.
        ArrayList<Disease> tempList = queryDiseases( "SELECT * FROM diseases_" + RemedyApp.tableSuffix + " WHERE cat_id = " + catId );
        sortList(tempList);
        return tempList;
    }


    public synchronized ArrayList<Disease> searchDiseases ( final String name ) {
        // sqlEscapeString wraps the pattern in single quotes and doubles quotes inside it, so
        // "flu" becomes '%flu%'; a % or _ in the name still acts as a LIKE wildcard.
        return queryDiseases( "SELECT * FROM diseases_" + RemedyApp.tableSuffix + " WHERE name like " + DatabaseUtils.sqlEscapeString( "%" + name + "%" ) );
    }

    public synchronized boolean setBookmark ( final int diseaseId, final boolean isBookmarked ) {

        final ContentValues values = new ContentValues();
        values.put( "bookmark", isBookmarked ? 1 : 0 );
        // The id is bound to _id as an argument; the result is true only when at least one row
        // changed, so an unknown id gives false.
        final int updatedRows = getWritableDatabase().update( "diseases_" + RemedyApp.tableSuffix, values,
                "_id=?", new String[] { String.valueOf( diseaseId ) } );

        Log.d( TAG, "bookmarkDisease() : diseaseId = " + diseaseId + ",isBookmarked = " + isBookmarked + ",updatedRows = " + updatedRows );

        return updatedRows > 0;
    }

    public synchronized ArrayList<Category> getCategories () {

        String query = "SELECT * FROM categories_" + RemedyApp.tableSuffix + " ORDER BY _id ASC";
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery( query, null );

        // make list
        ArrayList<Category> categoryList = new ArrayList<Category>( cursor.getCount() );

        if ( cursor != null ) {
            while ( cursor.moveToNext() ) {
                Category category = new Category();

                // id
                category.setId( cursor.getInt( 0 ) );

                // name
                category.setName( cursor.getString( 1 ) );

                // add the category to the list
                categoryList.add( category );
            }
            cursor.close();
        }
        // The database is closed after reading; later calls open it again through the helper.
        database.close();
        return categoryList;
    }
}

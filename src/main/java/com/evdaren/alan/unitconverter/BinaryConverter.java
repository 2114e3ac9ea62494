/*
 * Shows a fixed, scrollable reference table of every byte value from 0 to 255, with each row
 * giving the value in decimal, two-digit hexadecimal and eight-bit binary plus a fourth text
 * field. For 0 through 127, that field is the ASCII character or control-code name. onCreate sets
 * up the action bar, inflates the layout, fills an in-memory array of Binary rows and hands it to
 * a BinaryAdapter attached to the ListView. Nothing is computed at run time; every row is written
 * out literally. onOptionsItemSelected closes the screen when the action-bar home button is
 * pressed.
 */
package com.evdaren.alan.unitconverter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

/**
 * Activity used purely for display: it reads no input and performs no conversion of its own, so
 * the only user action this class handles itself is up navigation.
 */
public class BinaryConverter extends AppCompatActivity {

    /**
     * Assigned and used only inside onCreate, after the layout has been inflated; no other method
     * here reads it.
     */
    private ListView listView1;

    /**
     * Setup runs in a fixed order: action bar, then content view, then row data and adapter. The
     * ListView lookup near the end only succeeds because setContentView has already inflated
     * activity_binary_converter. Moving the lookup above that call would make findViewById return
     * null, and setAdapter would then throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before any other activity setup; the framework raises an error at creation if
        // an override skips this call.
        super.onCreate(savedInstanceState);

        // These three calls work together: they show the home area, set the binary-specific
        // drawable, and tell the bar to draw the logo in place of the default icon. The existing
        // home-as-up call below then adds the up affordance next to it.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.actionbar_logo_binary);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

// show back home button & enable app logo
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // If the title string cannot be resolved, the failure is caught and its stack trace
        // printed. The screen then still opens with whatever title the bar already had, instead of
        // the activity failing during creation.
        try {
            // The two leading spaces push the title text away from the logo drawn just before it.
            // For example, a string value Binary is shown as two spaces followed by Binary.
            getSupportActionBar().setTitle("  "+ getResources().getString(R.string.title_binary));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Inflates the layout that contains listView_binary; it must precede the findViewById call
        // further down.
        setContentView(R.layout.activity_binary_converter);


        // One row per byte value in ascending order, so list position equals the decimal value.
        // Index 65 holds "65", "41", "0100 0001" and "A", where 4*16+1 = 65 and 64+1 = 65. Each
        // binary string is split into two four-bit groups that match the two hex digits, so 4
        // pairs with 0100 and 1 with 0001. The last row is "255", "FF", "1111 1111", since
        // 15*16+15 = 255. Nothing derives one column from another, so any edited row must keep its
        // three numeric fields in agreement by hand.
        Binary[] binary_data={
                new Binary("0","00","0000 0000", "NUL"),
                new Binary("1","01","0000 0001", "SOH"),
                new Binary("2","02","0000 0010", "STX"),
                new Binary("3","03","0000 0011", "ETX"),
                new Binary("4","04","0000 0100", "EOT"),
                new Binary("5","05","0000 0101", "ENQ"),
                new Binary("6","06","0000 0110", "ACK"),
                new Binary("7","07","0000 0111", "BEL"),
                new Binary("8","08","0000 1000", "BS"),
                new Binary("9","09","0000 1001", "HT"),
                new Binary("10","0A","0000 1010", "LF"),
                new Binary("11","0B","0000 1011", "VT"),
                new Binary("12","0C","0000 1100", "FF"),
                new Binary("13","0D","0000 1101", "CR"),
                new Binary("14","0E","0000 1110", "SO"),
                new Binary("15","0F","0000 1111", "SI"),
                new Binary("16","10","0001 0000", "DLE"),
                new Binary("17","11","0001 0001", "DC1"),
                new Binary("18","12","0001 0010", "DC2"),
                new Binary("19","13","0001 0011", "DC3"),
                new Binary("20","14","0001 0100", "DC4"),
                new Binary("21","15","0001 0101", "NAK"),
                new Binary("22","16","0001 0110", "SYN"),
                new Binary("23","17","0001 0111", "ETB"),
                new Binary("24","18","0001 1000", "CAN"),
                new Binary("25","19","0001 1001", "EM"),
                new Binary("26","1A","0001 1010", "SUB"),
                new Binary("27","1B","0001 1011", "ESC"),
                new Binary("28","1C","0001 1100", "FS"),
                new Binary("29","1D","0001 1101", "GS"),
                new Binary("30","1E","0001 1110", "RS"),
                new Binary("31","1F","0001 1111", "US"),
                new Binary("32","20","0010 0000", "(space)"),
                new Binary("33","21","0010 0001", "!"),
                new Binary("34","22","0010 0010", "\""),
                new Binary("35","23","0010 0011", "#"),
                new Binary("36","24","0010 0100", "$"),
                new Binary("37","25","0010 0101", "%"),
                new Binary("38","26","0010 0110", "&"),
                new Binary("39","27","0010 0111", "'"),
                new Binary("40","28","0010 1000", "("),
                new Binary("41","29","0010 1001", ")"),
                new Binary("42","2A","0010 1010", "*"),
                new Binary("43","2B","0010 1011", "+"),
                new Binary("44","2C","0010 1100", ","),
                new Binary("45","2D","0010 1101", "-"),
                new Binary("46","2E","0010 1110", "."),
                new Binary("47","2F","0010 1111", "/"),
                new Binary("48","30","0011 0000", "0"),
                new Binary("49","31","0011 0001", "1"),
                new Binary("50","32","0011 0010", "2"),
                new Binary("51","33","0011 0011", "3"),
                new Binary("52","34","0011 0100", "4"),
                new Binary("53","35","0011 0101", "5"),
                new Binary("54","36","0011 0110", "6"),
                new Binary("55","37","0011 0111", "7"),
                new Binary("56","38","0011 1000", "8"),
                new Binary("57","39","0011 1001", "9"),
                new Binary("58","3A","0011 1010", ":"),
                new Binary("59","3B","0011 1011", ";"),
                new Binary("60","3C","0011 1100", "<"),
                new Binary("61","3D","0011 1101", "="),
                new Binary("62","3E","0011 1110", ">"),
                new Binary("63","3F","0011 1111", "?"),
                new Binary("64","40","0100 0000", "@"),
                new Binary("65","41","0100 0001", "A"),
                new Binary("66","42","0100 0010", "B"),
                new Binary("67","43","0100 0011", "C"),
                new Binary("68","44","0100 0100", "D"),
                new Binary("69","45","0100 0101", "E"),
                new Binary("70","46","0100 0110", "F"),
                new Binary("71","47","0100 0111", "G"),
                new Binary("72","48","0100 1000", "H"),
                new Binary("73","49","0100 1001", "I"),
                new Binary("74","4A","0100 1010", "J"),
                new Binary("75","4B","0100 1011", "K"),
                new Binary("76","4C","0100 1100", "L"),
                new Binary("77","4D","0100 1101", "M"),
                new Binary("78","4E","0100 1110", "N"),
                new Binary("79","4F","0100 1111", "O"),
                new Binary("80","50","0101 0000", "P"),
                new Binary("81","51","0101 0001", "Q"),
                new Binary("82","52","0101 0010", "R"),
                new Binary("83","53","0101 0011", "S"),
                new Binary("84","54","0101 0100", "T"),
                new Binary("85","55","0101 0101", "U"),
                new Binary("86","56","0101 0110", "V"),
                new Binary("87","57","0101 0111", "W"),
                new Binary("88","58","0101 1000", "X"),
                new Binary("89","59","0101 1001", "Y"),
                new Binary("90","5A","0101 1010", "Z"),
                new Binary("91","5B","0101 1011", "["),
                new Binary("92","5C","0101 1100", "\\"),
                new Binary("93","5D","0101 1101", "]"),
                new Binary("94","5E","0101 1110", "^"),
                new Binary("95","5F","0101 1111", "_"),
                new Binary("96","60","0110 0000", "`"),
                new Binary("97","61","0110 0001", "a"),
                new Binary("98","62","0110 0010", "b"),
                new Binary("99","63","0110 0011", "c"),
                new Binary("100","64","0110 0100", "d"),
                new Binary("101","65","0110 0101", "e"),
                new Binary("102","66","0110 0110", "f"),
                new Binary("103","67","0110 0111", "g"),
                new Binary("104","68","0110 1000", "h"),
                new Binary("105","69","0110 1001", "i"),
                new Binary("106","6A","0110 1010", "j"),
                new Binary("107","6B","0110 1011", "k"),
                new Binary("108","6C","0110 1100", "l"),
                new Binary("109","6D","0110 1101", "m"),
                new Binary("110","6E","0110 1110", "n"),
                new Binary("111","6F","0110 1111", "o"),
                new Binary("112","70","0111 0000", "p"),
                new Binary("113","71","0111 0001", "q"),
                new Binary("114","72","0111 0010", "r"),
                new Binary("115","73","0111 0011", "s"),
                new Binary("116","74","0111 0100", "t"),
                new Binary("117","75","0111 0101", "u"),
                new Binary("118","76","0111 0110", "v"),
                new Binary("119","77","0111 0111", "w"),
                new Binary("120","78","0111 1000", "x"),
                new Binary("121","79","0111 1001", "y"),
                new Binary("122","7A","0111 1010", "z"),
                new Binary("123","7B","0111 1011", "{"),
                new Binary("124","7C","0111 1100", "|"),
                new Binary("125","7D","0111 1101", "}"),
                new Binary("126","7E","0111 1110", "~"),
                new Binary("127","7F","0111 1111", "DEL"),
                new Binary("128","80","1000 0000", ""),
                new Binary("129","81","1000 0001", ""),
                new Binary("130","82","1000 0010", ""),
                new Binary("131","83","1000 0011", ""),
                new Binary("132","84","1000 0100", ""),
                new Binary("133","85","1000 0101", ""),
                new Binary("134","86","1000 0110", ""),
                new Binary("135","87","1000 0111", ""),
                new Binary("136","88","1000 1000", ""),
                new Binary("137","89","1000 1001", ""),
                new Binary("138","8A","1000 1010", ""),
                new Binary("139","8B","1000 1011", ""),
                new Binary("140","8C","1000 1100", ""),
                new Binary("141","8D","1000 1101", ""),
                new Binary("142","8E","1000 1110", ""),
                new Binary("143","8F","1000 1111", ""),
                new Binary("144","90","1001 0000", ""),
                new Binary("145","91","1001 0001", ""),
                new Binary("146","92","1001 0010", ""),
                new Binary("147","93","1001 0011", ""),
                new Binary("148","94","1001 0100", ""),
                new Binary("149","95","1001 0101", ""),
                new Binary("150","96","1001 0110", ""),
                new Binary("151","97","1001 0111", ""),
                new Binary("152","98","1001 1000", ""),
                new Binary("153","99","1001 1001", ""),
                new Binary("154","9A","1001 1010", ""),
                new Binary("155","9B","1001 1011", ""),
                new Binary("156","9C","1001 1100", ""),
                new Binary("157","9D","1001 1101", ""),
                new Binary("158","9E","1001 1110", ""),
                new Binary("159","9F","1001 1111", ""),
                new Binary("160","A0","1010 0000", ""),
                new Binary("161","A1","1010 0001", ""),
                new Binary("162","A2","1010 0010", ""),
                new Binary("163","A3","1010 0011", ""),
                new Binary("164","A4","1010 0100", ""),
                new Binary("165","A5","1010 0101", ""),
                new Binary("166","A6","1010 0110", ""),
                new Binary("167","A7","1010 0111", ""),
                new Binary("168","A8","1010 1000", ""),
                new Binary("169","A9","1010 1001", ""),
                new Binary("170","AA","1010 1010", ""),
                new Binary("171","AB","1010 1011", ""),
                new Binary("172","AC","1010 1100", ""),
                new Binary("173","AD","1010 1101", ""),
                new Binary("174","AE","1010 1110", ""),
                new Binary("175","AF","1010 1111", ""),
                new Binary("176","B0","1011 0000", ""),
                new Binary("177","B1","1011 0001", ""),
                new Binary("178","B2","1011 0010", ""),
                new Binary("179","B3","1011 0011", ""),
                new Binary("180","B4","1011 0100", ""),
                new Binary("181","B5","1011 0101", ""),
                new Binary("182","B6","1011 0110", ""),
                new Binary("183","B7","1011 0111", ""),
                new Binary("184","B8","1011 1000", ""),
                new Binary("185","B9","1011 1001", ""),
                new Binary("186","BA","1011 1010", ""),
                new Binary("187","BB","1011 1011", ""),
                new Binary("188","BC","1011 1100", ""),
                new Binary("189","BD","1011 1101", ""),
                new Binary("190","BE","1011 1110", ""),
                new Binary("191","BF","1011 1111", ""),
                new Binary("192","C0","1100 0000", ""),
                new Binary("193","C1","1100 0001", ""),
                new Binary("194","C2","1100 0010", ""),
                new Binary("195","C3","1100 0011", ""),
                new Binary("196","C4","1100 0100", ""),
                new Binary("197","C5","1100 0101", ""),
                new Binary("198","C6","1100 0110", ""),
                new Binary("199","C7","1100 0111", ""),
                new Binary("200","C8","1100 1000", ""),
                new Binary("201","C9","1100 1001", ""),
                new Binary("202","CA","1100 1010", ""),
                new Binary("203","CB","1100 1011", ""),
                new Binary("204","CC","1100 1100", ""),
                new Binary("205","CD","1100 1101", ""),
                new Binary("206","CE","1100 1110", ""),
                new Binary("207","CF","1100 1111", ""),
                new Binary("208","D0","1101 0000", ""),
                new Binary("209","D1","1101 0001", ""),
                new Binary("210","D2","1101 0010", ""),
                new Binary("211","D3","1101 0011", ""),
                new Binary("212","D4","1101 0100", ""),
                new Binary("213","D5","1101 0101", ""),
                new Binary("214","D6","1101 0110", ""),
                new Binary("215","D7","1101 0111", ""),
                new Binary("216","D8","1101 1000", ""),
                new Binary("217","D9","1101 1001", ""),
                new Binary("218","DA","1101 1010", ""),
                new Binary("219","DB","1101 1011", ""),
                new Binary("220","DC","1101 1100", ""),
                new Binary("221","DD","1101 1101", ""),
                new Binary("222","DE","1101 1110", ""),
                new Binary("223","DF","1101 1111", ""),
                new Binary("224","E0","1110 0000", ""),
                new Binary("225","E1","1110 0001", ""),
                new Binary("226","E2","1110 0010", ""),
                new Binary("227","E3","1110 0011", ""),
                new Binary("228","E4","1110 0100", ""),
                new Binary("229","E5","1110 0101", ""),
                new Binary("230","E6","1110 0110", ""),
                new Binary("231","E7","1110 0111", ""),
                new Binary("232","E8","1110 1000", ""),
                new Binary("233","E9","1110 1001", ""),
                new Binary("234","EA","1110 1010", ""),
                new Binary("235","EB","1110 1011", ""),
                new Binary("236","EC","1110 1100", ""),
                new Binary("237","ED","1110 1101", ""),
                new Binary("238","EE","1110 1110", ""),
                new Binary("239","EF","1110 1111", ""),
                new Binary("240","F0","1111 0000", ""),
                new Binary("241","F1","1111 0001", ""),
                new Binary("242","F2","1111 0010", ""),
                new Binary("243","F3","1111 0011", ""),
                new Binary("244","F4","1111 0100", ""),
                new Binary("245","F5","1111 0101", ""),
                new Binary("246","F6","1111 0110", ""),
                new Binary("247","F7","1111 0111", ""),
                new Binary("248","F8","1111 1000", ""),
                new Binary("249","F9","1111 1001", ""),
                new Binary("250","FA","1111 1010", ""),
                new Binary("251","FB","1111 1011", ""),
                new Binary("252","FC","1111 1100", ""),
                new Binary("253","FD","1111 1101", ""),
                new Binary("254","FE","1111 1110", ""),
                new Binary("255","FF","1111 1111", "")
        };
        // The adapter receives this activity as context, the per-row layout resource and the whole
        // 256-element array. The array is rebuilt each time the activity is created, so every row
        // object is allocated again on each onCreate.
        BinaryAdapter adapter = new BinaryAdapter(this, R.layout.listview_item_row_binary, binary_data);

        // The cast is needed because findViewById returns a plain View here, and only a ListView
        // accepts an adapter.
        listView1 = (ListView) findViewById(R.id.listView_binary);
        // Once the adapter is attached, the list asks it for rows as they scroll into view; no
        // further calls from this class are needed to populate it.
        listView1.setAdapter(adapter);


    }

    /**
     * Handles taps on action-bar items. Only the home button is handled explicitly;
     * setDisplayHomeAsUpEnabled in onCreate makes it visible, and android.R.id.home is the id the
     * framework gives it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Closes this screen so the previous activity in the task comes back, making up
                // behave like back here rather than opening a declared parent activity.
                finish();
                // Returning true marks the tap as consumed, so no other handler processes the home
                // press.
                return true;
            default:
                // Any other item id goes to the superclass, so the framework's default handling
                // applies to items this activity does not recognise.
                return super.onOptionsItemSelected(item);
        }
    }
}

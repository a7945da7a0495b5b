/*
 * Writes a small RSS 2.0 file with two items into a temporary folder and reads it with RssReader
 * through its file URI, the way a caller passes a feed address. The first item uses entities,
 * CDATA followed by text, a guid, a publication date and an enclosure; the second has only a
 * title, link and description. The checks expect entities decoded, CDATA kept as literal markup
 * and joined with the text after it, only items returned and not the channel's own title, and a
 * missing enclosure read as null.
 */
package com.alletia.sbaseobjects.tools.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The items of a feed file, read as a caller gives its address. */
@RunWith(RobolectricTestRunner.class)
public class RssReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsEachItemInOrderWithAllItsFields() throws Exception {
        File feed = folder.newFile("feed.xml");
        // The bytes are written as UTF-8 to match the encoding named in the XML declaration.
        Files.write(feed.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\"><channel><title>Port news</title><link>http://port.test/</link>\n"
                + "<item><title>Wind &amp; waves</title><link>http://port.test/a?x=1&amp;y=2</link>\n"
                + "<description><![CDATA[Rough <b>sea</b>]]> &amp; delays</description>\n"
                + "<pubDate>Mon, 06 May 2024 08:00:00 +0000</pubDate><guid>a-1&amp;2</guid>\n"
                + "<enclosure url=\"http://port.test/a.jpg\" type=\"image/jpeg\"/></item>\n"
                + "<item><title>Summer timetable</title><link>http://port.test/b</link>"
                + "<description>From June</description></item>\n"
                + "</channel></rss>").getBytes(StandardCharsets.UTF_8));

        // A file URI stands in for the feed address, so no network is needed.
        List<RssItem> items = new RssReader(feed.toURI().toString()).getItems();

        assertEquals(2, items.size());
        RssItem first = items.get(0);
        assertEquals("Wind & waves", first.getTitle());
        assertEquals("http://port.test/a?x=1&y=2", first.getLink());
        // CDATA content keeps its tags as text, and the decoded text after it is appended.
        assertEquals("Rough <b>sea</b> & delays", first.getDescription());
        assertEquals("Mon, 06 May 2024 08:00:00 +0000", first.getPubDate());
        assertEquals("a-1&2", first.getGuid());
        assertEquals("http://port.test/a.jpg", first.getEnclosure());
        RssItem second = items.get(1);
        assertEquals("Summer timetable", second.getTitle());
        assertEquals("From June", second.getDescription());
        // The second item has no enclosure element, so the getter gives null rather than an empty
        // string.
        assertNull(second.getEnclosure());
    }
}

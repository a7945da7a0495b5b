/*
 * Fetches an RSS feed from the stored URL with a SAX parser and returns the items collected by
 * RssHandler. Before parsing, it tries to turn off loading of external entities.
 */
package com.alletia.sbaseobjects.tools.rss;

import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;

public class RssReader {

    private final String rssUrl;

    public RssReader(String rssFeedUrl) {
        this.rssUrl = rssFeedUrl;
    }

    /**
     * Each call builds a new parser and handler and reads the feed again, so nothing is cached.
     * Parser setup, network and XML errors all propagate to the caller.
     */
    public List<RssItem> getItems() throws Exception {

        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = factory.newSAXParser();
        // The features are set before parse runs, so the reader uses them for this document.
        disableExternalEntities(parser.getXMLReader());
        RssHandler handler = new RssHandler();

        // The string is treated as a system ID URI, and the parser opens and reads it itself.
        parser.parse(rssUrl, handler);

        return handler.getRssItemList();
    }

    // Best effort: parsers that do not recognise these features are left as they are
    private static void disableExternalEntities(XMLReader reader) {
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Exception ignored) {
        }
        try {
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignored) {
        }
    }
}

/*
 * SAX callback handler that builds RssItem objects from an RSS document. startElement creates a
 * new item on "item" and raises a flag for the field element being entered. characters writes text
 * into the current item's field chosen by that flag. endElement clears the flag, and on "item" it
 * appends the finished item and drops the reference. Callers read the result through
 * getRssItemList once parsing ends.
 */
package com.alletia.sbaseobjects.tools.rss;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class RssHandler extends DefaultHandler {

    private List<RssItem> rssItemList = new ArrayList<>();

    /**
     * The flags are independent, and characters tests them in a fixed order, so if two are raised
     * at once by nested elements, the earlier one in that order receives the text.
     */
    private boolean parsingTitle, parsingDescription, parsingPubDate, parsingLink, parsingGuid, parsingEnclosure;
    /**
     * This stays null outside an item, so channel-level title, link and description text is
     * ignored by characters.
     */
    private RssItem currentItem;

    public RssHandler() {
        super();
    }

    /**
     * Returns the live list rather than a copy, so items keep accumulating if the same handler
     * parses more than one document.
     */
    public List<RssItem> getRssItemList() {
        return rssItemList;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Matches qName exactly, so prefixed or differently cased names such as "dc:date" fall
        // through and are ignored.
        switch (qName) {
            case "item":
                currentItem = new RssItem();
                break;
            case "title":
                parsingTitle = true;
                break;
            case "description":
                parsingDescription = true;
                break;
            case "pubDate":
                parsingPubDate = true;
                break;
            case "link":
                parsingLink = true;
                break;
            case "guid":
                parsingGuid = true;
                break;

            case "enclosure":
                parsingEnclosure = true;
                // The url attribute is stored first, but any text inside the enclosure element
                // later replaces it in characters.
                if (attributes.getValue("url") != null)
                    currentItem.setEnclosure(attributes.getValue("url"));
                break;

        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        switch (qName) {
            case "item":
                // The item is added even if none of its fields received text.
                rssItemList.add(currentItem);
                currentItem = null;
                break;
            case "title":
                parsingTitle = false;
                break;
            case "description":
                parsingDescription = false;
                break;
            case "pubDate":
                parsingPubDate = false;
                break;
            case "link":
                parsingLink = false;
                break;
            case "guid":
                parsingGuid = false;
                break;
            case "enclosure":
                parsingEnclosure = false;
                break;


        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (currentItem != null) {
            if (parsingTitle) {
                // Title, link and guid append each chunk, so text split across calls is kept
                // whole; enclosure keeps only the last chunk.
                currentItem.setTitle(TextUtils.isEmpty(currentItem.getTitle()) ? new String(ch, start, length) : currentItem.getTitle().concat(new String(ch, start, length)));
            } else if (parsingDescription) {

                // Description text can arrive in several chunks, for example "A ", "&", " B" for
                // "A &amp; B", and appending rebuilds it as "A & B".
                if (!TextUtils.isEmpty(currentItem.getDescription()))
                    currentItem.setDescription(currentItem.getDescription().concat(new String(ch, start, length)));
                else
                    currentItem.setDescription(new String(ch, start, length));
            } else if (parsingPubDate) {
                // pubDate uses the same append rule, so a date split across calls is kept whole.
                if (!TextUtils.isEmpty(currentItem.getPubDate()))
                    currentItem.setPubDate(currentItem.getPubDate().concat(new String(ch, start, length)));
                else
                    currentItem.setPubDate(new String(ch, start, length));
            } else if (parsingLink) {
                currentItem.setLink(TextUtils.isEmpty(currentItem.getLink()) ? new String(ch, start, length) : currentItem.getLink().concat(new String(ch, start, length)));
            } else if (parsingGuid) {
                currentItem.setGuid(TextUtils.isEmpty(currentItem.getGuid()) ? new String(ch, start, length) : currentItem.getGuid().concat(new String(ch, start, length)));
            } else if (parsingEnclosure) {
                currentItem.setEnclosure(new String(ch, start, length));
            }
        }
    }


}

/*
 * Reads the XML with a pull parser, turns every cell start tag into a CollageCell, and hands the
 * whole list to the project at the end. A parse error therefore leaves the project's items
 * unchanged.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.info;

import android.graphics.Point;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.collage.info.point.CollagePoint;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

/**
 * Reads a CollageConfigInfo.xml into the project's cells. The file lists one element per cell:
 * {@code <cell points="x,y x,y ..." mask="asset path"/>}, vertices in the 3060 x 3060 layout
 * space, the mask optional. Cells take the project's gap and margin.
 */
public class LayoutParser {

    public static void parse(InputStream in, CollageProject project) throws Exception {
        List<CollageCell> cells = new ArrayList<>();
        // The stream is closed on both success and failure, because this method owns it.
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Other elements, text and end tags are skipped, so nesting depth doesn't matter.
                if (event != XmlPullParser.START_TAG || !"cell".equals(parser.getName())) {
                    continue;
                }
                List<CollagePoint> points = new ArrayList<>();
                // A cell with no points attribute, or a pair with no comma or with non-integer
                // parts, throws and ends the whole parse.
                for (String pair : parser.getAttributeValue(null, "points").trim().split("\\s+")) {
                    String[] xy = pair.split(",");
                    CollagePoint point = new CollagePoint();
                    point.setPoint(new Point(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim())));
                    points.add(point);
                }
                String mask = parser.getAttributeValue(null, "mask");
                // Both constructors get type 0 and the full 3060 square. Only masked cells keep a
                // context for loading their asset.
                CollageCell cell = mask == null
                        ? new CollageCell(points, 0, CollageCell.SPACE, CollageCell.SPACE)
                        : new CollageCell(points, 0, CollageCell.SPACE, CollageCell.SPACE, mask, project.getContext());
                // Gap and margin are copied into each cell as plain ints at parse time.
                cell.setGap(project.getGap());
                cell.setMargin(project.getMargin());
                cells.add(cell);
            }
        } finally {
            in.close();
        }
        project.setItems(cells);
    }
}

/*
 * Builds a one-page PDF label with a given text in large type and a production date line beneath
 * it, then sends it to the default print service as one copy. printLabel does every step in order:
 * it creates the page, draws both text lines, closes the content stream, and hands the document to
 * a PrinterJob through PDFPageable. I/O and printer failures are logged, not thrown to the caller.
 */
package obvatia.scan.multiread.configuration;

import obvatia.util.ABSSimpleDateFormat;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.printing.PDFPageable;

public class StackLabelPrinting {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Looked up once when the class loads and shared by every print, since nothing shown reassigns
     * it.
     */
    private static PrintService printService = PrintServiceLookup.lookupDefaultPrintService();

    public static void printLabel(String barCodeImg) {
        try {
            PDDocument document = new PDDocument();
            // PDF units are points of 1/72 inch, so the page is 3 inches wide and about 13.4
            // inches tall.
            float width = 216;
            float pageHeight = 962;
            PDRectangle rec = new PDRectangle(width, pageHeight);
            PDPage page = new PDPage(rec);
            document.addPage(page);

            PDFont font = PDType1Font.TIMES_ROMAN;


            PDPageContentStream contentStream = new PDPageContentStream(document, page);
            contentStream.beginText();
            contentStream.setFont(font, 60);
            // PDF y runs up from the bottom edge, so pageHeight - 40 = 922 puts the 60-point
            // line's baseline 40 points below the top, and the 16-point line sits 20 points lower
            // at 902.
            contentStream.newLineAtOffset(28, pageHeight - 40);
            contentStream.showText(barCodeImg);
            contentStream.endText();

            contentStream.beginText();
            contentStream.setFont(font, 16);
            contentStream.newLineAtOffset(22, pageHeight - 60);
            contentStream.showText("Prodotto " + getCurrentDate());
            contentStream.endText();

            // The content stream is closed before printing so that its drawing commands are
            // written to the page.
            contentStream.close();

            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintService(printService);

            job.setPageable(new PDFPageable(document));
            PrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
            attr.add(new Copies(1));
            // The job name carries the label text, so each job in the print queue shows which
            // label it is.
            attr.add(new JobName("StackLabel " + barCodeImg, Locale.US));
            job.print(attr);

            document.close();
        } catch (IOException | PrinterException ex) {
            logger.error("", ex);
        }
    }

    private static String getCurrentDate() {
        // Formats the current day as a two-digit day, a two-digit month and a four-digit year
        // joined by hyphens.
        DateFormat dateFormat = new ABSSimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        return dateFormat.format(date);
    }

}

// Stand-in for com.inet.viewer.SwingReportView of the i-net report viewer: shows one report's result, a PDF's pages
// as images (rendered with PDFBox) or else its text, and prints the PDF.
package com.inet.viewer;

import java.awt.BorderLayout;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.PageRanges;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;
import org.apache.pdfbox.rendering.PDFRenderer;

public class SwingReportView extends JPanel implements ReportView {

	private static final byte[] PDF_MAGIC = "%PDF".getBytes(StandardCharsets.US_ASCII);

	private final SwingReportViewer viewer;
	private byte[] document = new byte[0];

	SwingReportView(SwingReportViewer viewer, RenderData renderData) {
		super(new BorderLayout());
		this.viewer = viewer;
		Box pages = Box.createVerticalBox();
		try {
			document = renderData.getDocument();
			if (isPdf()) {
				try (PDDocument pdf = PDDocument.load(document)) {
					PDFRenderer renderer = new PDFRenderer(pdf);
					for (int i = 0; i < pdf.getNumberOfPages(); i++) {
						pages.add(new JLabel(new ImageIcon(renderer.renderImageWithDPI(i, 96))));
					}
				}
			} else {
				JTextArea text = new JTextArea(new String(document, StandardCharsets.UTF_8));
				text.setEditable(false);
				pages.add(text);
			}
		} catch (ViewerException | IOException e) {
			pages.add(new JLabel(String.valueOf(e.getMessage())));
			viewer.showError(e, this);
		}
		add(new JScrollPane(pages), BorderLayout.CENTER);
	}

	private boolean isPdf() {
		return document.length >= PDF_MAGIC.length && Arrays.equals(document, 0, PDF_MAGIC.length, PDF_MAGIC, 0, PDF_MAGIC.length);
	}

	@Override
	public void print(int fromPage, int toPage, Boolean showPrintDialog) {
		try {
			if (!isPdf()) {
				throw new PrinterException("Report has no pages to print.");
			}
			try (PDDocument pdf = PDDocument.load(document)) {
				PrinterJob job = PrinterJob.getPrinterJob();
				job.setPageable(new PDFPageable(pdf));
				int last = toPage < 0 ? pdf.getNumberOfPages() : toPage;
				PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
				attributes.add(new PageRanges(Math.max(1, fromPage), Math.max(1, last)));
				if (!Boolean.TRUE.equals(showPrintDialog) || job.printDialog(attributes)) {
					job.print(attributes);
				}
			}
		} catch (PrinterException | IOException e) {
			viewer.showError(e, this);
		}
	}
}

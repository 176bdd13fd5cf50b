/*
 * Shows a message panel with a main message, an optional bold question and a read-only text area
 * holding a header followed by a list of problems. Two buttons act on that same header and problem
 * text, kept in fields: Save writes it to a text file the user picks, and Print lays it out in
 * landscape pages and sends them to a printer. The panel does not close or answer anything itself;
 * it only displays and exports the text.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSFolders;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MessagePanelForMissingProducts extends ABSGridBagPanel
{
  private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
  private String headerText;
  private String problems;
  /**
   * Used as the prefix of the file name proposed in the save dialog.
   */
  private String fileName;

  public MessagePanelForMissingProducts(
          DTODialogInfo dialogInfo,
          String mainMessage, String question, String headerText,
          String problems, String fileName)
  {
    super(dialogInfo);
    this.headerText = headerText;
    this.problems = problems;
    this.fileName = fileName;

    // The main message spans both columns of row 1; the question, details label and text area
    // follow in rows 2 to 4 the same way.
    addComponent(new JLabel(mainMessage), 1, 1, 2, 1);
    if (!ABSStringUtils.isEmpty(question)) {
      JLabel lblQuestion = new JLabel(question);
      lblQuestion.setFont(lblQuestion.getFont().deriveFont(Font.BOLD));
      addComponent(lblQuestion, 2, 1, 2, 1);
    }
    else {
      // When no question is given, an empty label is placed in row 2 instead.
      addComponent(new JLabel(), 2, 1, 2, 1);
    }
    addComponent(new JLabel(res.getString("msgDetails")), 3, 1, 2, 1);
    JTextArea textArea = new JTextArea();
    textArea.setEditable(false);
    // The header and the problems are separated by one blank line; the save action writes the same
    // layout.
    textArea.setText(headerText + "\n\n" + problems);
    JScrollPane scrollPane = new JScrollPane(textArea);
    scrollPane.setPreferredSize(new Dimension(600, 100));
    addComponent(scrollPane, 4, 1, 2, 1);
    JButton btnSave = new JButton();
    btnSave.setText(res.getString("btnSave_Text"));
    btnSave.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/RptSave.gif"));
    btnSave.addActionListener((ev) -> btnSave_actionPerformed());
    JButton btnPrint = new JButton();
    btnPrint.setText(res.getString("btnPrint_Text"));
    btnPrint.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Print.gif"));
    btnPrint.addActionListener((ev) -> btnPrint_actionPerformed());
    addComponent(btnSave, 5, 1);
    addComponent(btnPrint, 5, 2);
  }

  private void btnSave_actionPerformed() {
    JFileChooser fd = new JFileChooser();
    String[] ext = { "txt" };
    // The proposed name is the user log folder, then fileName, an underscore, the current time in
    // yyyyMMdd_HHmmss form and .txt, so repeated saves propose different names.
    SimpleDateFormat sdf = new ABSSimpleDateFormat("yyyyMMdd_HHmmss");
    File proposedFile = new File(ABSFolders.getInstance().getUserLogFolder()
            + fileName
            + "_"
            + sdf.format(ABSCalendar.getInstance().getTime()) + ".txt");
    FileNameExtensionFilter filter = new FileNameExtensionFilter(res.
                                        getString("msgFileType"), ext);
    fd.setFileFilter(filter);
    fd.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fd.setSelectedFile(proposedFile);
    int state = fd.showSaveDialog(this);
    File file = fd.getSelectedFile();
    // The file is only written when the user approves the dialog and a file is selected;
    // cancelling does nothing.
    if (JFileChooser.APPROVE_OPTION == state && null != file)
    {
      try
      {
        // Opening the stream creates the file or empties an existing one; a failure here is caught
        // by the outer handler.
        PrintStream out = new PrintStream(file);
        try
        {
          // The header, two line breaks, then the problems, giving the same blank-line separation
          // shown in the text area.
          out.print(headerText);
          out.println();
          out.println();
          out.print(problems);
        }
        catch (Exception ex)
        {
          ExceptionHandler.handle(ex);
        }
        finally
        {
          // The stream is closed even when writing fails.
          out.close();
        }
      }
      catch (Exception ex)
      {
        ExceptionHandler.handle(ex);
      }
    }
  }

  private void btnPrint_actionPerformed() {
    PrinterJob pj = PrinterJob.getPrinterJob();
    PageFormat format = pj.defaultPage();
    // Pages are laid out in landscape on the printer's default page size.
    format.setOrientation(PageFormat.LANDSCAPE);
    // The pages are built from the same header and problems text, with a page label taken from the
    // bundle.
    Book book = JGenerationProgress.createBook(
                      format, headerText, problems, res.getString("msgPage"),
                      Collections.emptyList());
    // Nothing is printed, and no dialog is shown, when the text yields no pages.
    if (book.getNumberOfPages() > 0) {
      try {
        // printDialog returns false when the user cancels, in which case nothing is sent to the
        // printer.
        if (pj.printDialog()) {
          pj.setPageable(book);
          pj.print();
        }
      }
      catch (Exception ex) {
        ExceptionHandler.handle(ex);
      }
    }
  }
}

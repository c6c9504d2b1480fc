// Stands for PdfiumAndroid's PdfPasswordException, the error the PDF viewer (stand-in PDFView) reports for a
// protected document opened without its password.
package com.shockwave.pdfium

import java.io.IOException

class PdfPasswordException : IOException("Password required or incorrect password")

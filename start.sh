#!/bin/sh
# Starts a program of PrintDesigner from the repo root after `mvn compile`:
#   ./start.sh                      the designer (com.zennoria.hbs.printdesigner.ui.XMLUI)
#   ./start.sh Test.VETest          a program of package Test, named by its main class
# C:/printdesigner stands in for the Windows folder; target/bin holds the print program's stand-in.
cd "$(dirname "$0")" || exit 1
mkdir -p C:/printdesigner
PATH="$PWD/target/bin:$PATH" exec java \
	--add-exports java.xml/com.sun.org.apache.xerces.internal.impl.xpath.regex=ALL-UNNAMED \
	-cp "target/classes:$(cat target/classpath.txt)" "${1:-com.zennoria.hbs.printdesigner.ui.XMLUI}"

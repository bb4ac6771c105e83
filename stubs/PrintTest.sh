#!/bin/sh
# Stand-in for the Windows print program C:\printdesigner\PrintTest.exe: the build links it into
# target/bin under that name; it runs printtest.PrintTest (stubs/printtest/PrintTest.java).
root=$(cd "$(dirname "$(readlink -f "$0")")/.." && pwd)
exec java -cp "$root/target/classes" printtest.PrintTest "$@"

#!/usr/bin/env bash
# Starts Purring Kitty in MicroEmulator's phone window on the named phone, with only that phone's stand-in beside it:
#   ./run.sh [vodafone|siemens|nokia|motorola|sprint|imelody] [mono]
# With no phone named, the phone has none of these APIs; mono gives it a two-colour display.
set -e
cd "$(dirname "$0")"
mvn -q -B package -DskipTests
mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy \
    -Dartifact=org.microemu:microemulator:2.0.4 -DoutputDirectory=target/lib
classpath=target/lib/microemulator-2.0.4.jar
device=()
for phone in "$@"
do
    if [ "$phone" = mono ]
    then
        classpath="stubs/mono:$classpath"
        device=(--device org/microemu/device/default/mono.xml)
    else
        mkdir -p "target/phones/$phone"
        javac -nowarn --release 8 -cp "$classpath" -d "target/phones/$phone" $(find "stubs/$phone" -name '*.java')
        classpath="target/phones/$phone:$classpath"
    fi
done
exec java -cp "$classpath" org.microemu.app.Main --appclassloader delegating "${device[@]}" target/purring-kitty-1.0.jar
